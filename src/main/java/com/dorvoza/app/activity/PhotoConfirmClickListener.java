/*
 * Commits the preview edits: the activity's bitmaps, paths and selectedIndex replace the shared
 * ImageState values, and the cached files of photos deleted on this screen are removed.
 */
package com.dorvoza.app.activity;

import android.view.View;

import com.dorvoza.app.util.CacheCleaner;
import com.dorvoza.app.util.ImageState;

class PhotoConfirmClickListener implements View.OnClickListener {

	final PhotoActivity activity;

	PhotoConfirmClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageState.bitmaps = activity.bitmaps;
		ImageState.paths = activity.paths;
		ImageState.count = activity.selectedIndex;
		for (int i = 0; i < activity.names.size(); i++) {
			// names holds the base names recorded by the delete button, so each cached file is
			// that name plus ".JPEG".
			CacheCleaner.delete(activity.names.get(i) + ".JPEG");
		}
		activity.finish();
	}
}
