/*
 * Click handler for the camera item of PublishActivity's photo popup.
 */
package com.dorvoza.app.activity;

import android.view.View;

/**
 * This is the camera choice in the photo menu, and the menu closes right after.
 */
class PublishMenuCameraClickListener implements View.OnClickListener {

	/**
	 * The popup carries a reference to its activity, which is how the camera call reaches
	 * PublishActivity.
	 */
	final PublishActivity.PhotoPopupWindow popup;

	PublishMenuCameraClickListener(PublishActivity.PhotoPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.activity.openCamera();
		popup.dismiss();
	}
}
