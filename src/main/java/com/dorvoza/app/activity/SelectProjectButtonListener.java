/*
 * Passes a button tap to SelectProjectActivity.finishToMain; the clicked view is not read.
 */
package com.dorvoza.app.activity;

import android.view.View;

class SelectProjectButtonListener implements View.OnClickListener {

	final SelectProjectActivity activity;

	SelectProjectButtonListener(SelectProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finishToMain();
	}
}
