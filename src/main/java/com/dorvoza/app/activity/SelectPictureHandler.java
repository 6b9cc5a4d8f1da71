/*
 * Takes message 1, which SelectPictureLoadRunnable sends when its scan ends, and then reloads the
 * image grid and opens the folder popup; other codes are ignored.
 */
package com.dorvoza.app.activity;

import android.os.Handler;
import android.os.Message;

class SelectPictureHandler extends Handler {

	final SelectPictureActivity activity;

	SelectPictureHandler(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 1: image scan finished
		if (msg.what == 1) {
			activity.reloadImages();

			activity.showDirPopup();
		}
	}
}
