/*
 * Leaves the start screen. On a first start it opens WelComeActivity, otherwise
 * SelectProjectActivity, then applies the activity's transition animation. It finishes the start
 * screen so that back does not return to it.
 */
package com.dorvoza.app.activity;

import android.content.Intent;

import com.dorvoza.app.MebApplication;
import com.dorvoza.app.util.SystemSettings;

class StartActivityLaunchRunnable implements Runnable {

	final StartActivity activity;

	StartActivityLaunchRunnable(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean isFirstStart = SystemSettings.getInstance().isFirstStart(
				MebApplication.appContext);
		if (isFirstStart) {
			activity.intent = new Intent(activity, WelComeActivity.class);
		} else {
			activity.intent = new Intent(activity, SelectProjectActivity.class);
		}
		activity.startActivity(activity.intent);
		activity.overrideTransitionAnimation();
		activity.finish();
	}
}
