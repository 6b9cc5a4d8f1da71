/*
 * Returns a multi-selection: selectedUris goes into the activity's own launching intent under
 * "images", which becomes the result with code 2 before the screen closes through onBackPressed.
 */
package com.dorvoza.app.activity;

import android.content.Intent;
import android.view.View;

class SelectPictureConfirmClickListener implements View.OnClickListener {

	final SelectPictureActivity activity;

	SelectPictureConfirmClickListener(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = activity.getIntent();
		data.putExtra("images", activity.selectedUris);

		activity.setResult(2, data);
		activity.onBackPressed();
	}
}
