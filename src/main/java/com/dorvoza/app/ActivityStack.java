/*
 * Keeps a process-wide list of live activities in creation order and closes groups of them on
 * request. One lazily created instance holds the list. addActivity and removeActivity keep the
 * list in step with the activity lifecycle, and the finish methods walk the list and call finish.
 */
package com.dorvoza.app;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens in the order they were created. BaseActivity adds each one in onCreate
 * and removes it in onDestroy.
 */
public class ActivityStack {
	private static ActivityStack instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * Closes every screen except the main one, which the callers tell which tab to show before
	 * calling this.
	 */
	public void finishAll() {
		// Iterates over a copy, so the live list can change while the loop runs without disturbing
		// it.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			// instanceof also matches subclasses of MainActivity.
			if (!(activity instanceof MainActivity)) {
				activity.finish();
			}
		}
	}

	/**
	 * Closes the screens opened after the last open screen of the given class, which stays.
	 */
	public void finishTo(Class<?> cls) {
		// Walks from newest to oldest. For example, with A, B, C and D and cls B, D and C finish
		// and the walk stops at B. If no entry matches, every screen finishes.
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			// This is an exact class comparison, so a subclass of cls does not stop the walk.
			if (activity.getClass() == cls) {
				break;
			}
			activity.finish();
		}
	}

	/**
	 * Closes every screen, the main one too.
	 */
	public void exitApp(Context context) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}
}
