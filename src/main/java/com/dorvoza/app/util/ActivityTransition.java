/*
 * Lazily created singleton whose one method replaces the pending activity animation with the app's
 * slide pair; by Android's rules it only takes effect when called right after startActivity or
 * finish.
 */
package com.dorvoza.app.util;

import android.app.Activity;
import android.content.Context;

import com.dorvoza.app.R;

/**
 * Plays the app's screen-change animation after a screen is started, as
 * BaseActivity.overrideTransitionAnimation does.
 */
public class ActivityTransition {
	private static ActivityTransition instance;

	public static ActivityTransition getInstance() {
		if (instance == null) {
			instance = new ActivityTransition();
		}
		return instance;
	}

	/**
	 * The next screen slides in (tran_in/tran_out); every caller passes forward true. A context
	 * that is not an Activity has no transition to set.
	 */
	public void applyTransition(boolean forward, Context context) {
		// The check also keeps the cast from failing for an application or service context.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
		}
	}
}
