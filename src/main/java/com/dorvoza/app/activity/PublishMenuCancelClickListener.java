/*
 * Closes the photo source popup when its cancel item is tapped, without starting any picker.
 */
package com.dorvoza.app.activity;

import android.view.View;

class PublishMenuCancelClickListener implements View.OnClickListener {

	final PublishActivity.PhotoPopupWindow popup;

	PublishMenuCancelClickListener(PublishActivity.PhotoPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
