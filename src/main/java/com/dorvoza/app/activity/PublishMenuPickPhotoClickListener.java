package com.dorvoza.app.activity;

import android.content.Intent;
import android.view.View;

class PublishMenuPickPhotoClickListener implements View.OnClickListener {

	final PublishActivity.PhotoPopupWindow popup;

	PublishMenuPickPhotoClickListener(PublishActivity.PhotoPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(popup.activity,
				SelectPictureActivity.class);
		// false asks for multi-select, and request code 2 must match the publish screen's result
		// handling.
		intent.putExtra("singleSelectKey", false);
		// The photos already held open ticked and count toward the album's cap of 9.
		intent.putExtra("images", popup.activity.selectedUris);
		popup.activity.startActivityForResult(intent,
				2);
		popup.dismiss();
	}
}
