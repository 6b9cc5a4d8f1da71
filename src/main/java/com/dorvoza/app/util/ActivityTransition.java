package com.dorvoza.app.util;

import android.app.Activity;
import android.content.Context;

import com.dorvoza.app.R;

/**
 * Plays the app's screen-change animation after a screen is started or closed, as
 * BaseActivity.overrideTransitionAnimation and overridePreAnimation do.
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
	 * forward true: the next screen slides in (tran_in/tran_out); false: back to the previous one
	 * (tran_pre_in/tran_pre_out). A context that is not an Activity has no transition to set.
	 */
	public void applyTransition(boolean forward, Context context) {
		if (context instanceof Activity) {
			if (forward) {
				((Activity) context).overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
			} else {
				((Activity) context).overridePendingTransition(R.anim.tran_pre_in, R.anim.tran_pre_out);
			}
		}
	}
}
