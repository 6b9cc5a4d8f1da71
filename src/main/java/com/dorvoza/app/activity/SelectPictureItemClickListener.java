/*
 * Handles taps in the picture grid. Cell 0 starts the camera with its output aimed at a new file.
 * Any other cell either returns that one picture at once in single-select mode or toggles it in
 * multi-select mode.
 */
package com.dorvoza.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.dorvoza.app.util.CaptureFileFactory;
import com.dorvoza.app.util.CommonHelper;

class SelectPictureItemClickListener implements AdapterView.OnItemClickListener {

	final SelectPictureActivity activity;

	SelectPictureItemClickListener(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> comAdapter, View itemview, int position,
			long arg3) {
		// the first cell opens the camera
		if (position == 0) {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			activity.saveDirPath = CaptureFileFactory.create();
			// When no save directory comes back, the toast replaces the camera launch, so
			// photoFile is left as it was.
			if (activity.saveDirPath == null) {
				CommonHelper.getInstance().showToast(
						activity.getApplicationContext(),
						"找不到图片路径");
			} else {
				activity.photoFile = activity.createPhotoFile();
				// EXTRA_OUTPUT makes the camera write the full photo into photoFile, and request
				// code 1 lets the result handler tell a capture apart from other results.
				intent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(activity.photoFile));
				activity.startActivityForResult(intent,
						1);
			}
		} else {
			Intent data = activity.getIntent();
			if (activity.singleSelect) {
				data.setData(Uri.parse("file://" + activity.currentDirPath + "/"
						+ activity.imagePaths.get(position)));

				activity.setResult(2, data);
				activity.onBackPressed();
			} else {
				activity.toggleSelection(itemview, position);
			}
		}
	}
}
