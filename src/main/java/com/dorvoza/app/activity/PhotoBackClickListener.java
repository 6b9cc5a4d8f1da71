/*
 * Closes the photo preview screen without copying its edited lists back to ImageState, unlike the
 * confirm button.
 */
package com.dorvoza.app.activity;

import android.view.View;

class PhotoBackClickListener implements View.OnClickListener {

	final PhotoActivity activity;

	PhotoBackClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
