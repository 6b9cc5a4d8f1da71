/*
 * Treats a tap like the system back key by passing it to the picture activity's onBackPressed.
 */
package com.dorvoza.app.activity;

import android.view.View;

class SelectPictureBackClickListener implements View.OnClickListener {

	final SelectPictureActivity activity;

	SelectPictureBackClickListener(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
