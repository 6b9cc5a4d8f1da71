/*
 * Records through markNotFirstStart that the first start is over, which is the flag
 * StartActivityLaunchRunnable reads. It then opens SelectProjectActivity with the transition
 * animation and finishes the welcome screen.
 */
package com.dorvoza.app.activity;

import android.content.Intent;
import android.view.View;

import com.dorvoza.app.MebApplication;
import com.dorvoza.app.util.SystemSettings;

class WelComeStartClickListener implements View.OnClickListener {

	final WelComeActivity activity;

	WelComeStartClickListener(WelComeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		SystemSettings.getInstance().markNotFirstStart(
				MebApplication.appContext);

		activity.intent = new Intent(activity, SelectProjectActivity.class);
		activity.startActivity(activity.intent);
		activity.overrideTransitionAnimation();
		activity.finish();
	}
}
