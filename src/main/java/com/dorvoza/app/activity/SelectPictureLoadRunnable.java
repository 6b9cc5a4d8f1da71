/*
 * Scans the MediaStore for JPEG and PNG images and builds one ImageListModel per folder that holds
 * them. It writes straight into the activity's currentDir, currentDirPath, selectedPaths and
 * imageDirs fields, using selectedPaths as the set of folders already seen. When the scan ends it
 * sets selectedPaths to null and sends message 1 to the activity's handler, which then shows the
 * result.
 */
package com.dorvoza.app.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorvoza.app.model.ImageListModel;

import java.io.File;

class SelectPictureLoadRunnable implements Runnable {

	final SelectPictureActivity activity;

	SelectPictureLoadRunnable(SelectPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		ContentResolver mContentResolver = activity.getContentResolver();
		// Rows are sorted by DATE_MODIFIED ascending, so the first folder met and each folder's
		// cover image come from the oldest matching row.
		Cursor mCursor = mContentResolver.query(mImageUri, new String[] {
				MediaStore.Images.Media.DATA },
				MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE
						+ "=? or "
						+ MediaStore.Images.Media.MIME_TYPE + "=?", new String[] {
						"image/jpeg", "image/jpg", "image/png" },
				MediaStore.Images.Media.DATE_MODIFIED);

		String firstImagePath = null;
		while (mCursor.moveToNext()) {
			String imagePath = mCursor.getString(0);
			if (firstImagePath == null) {
				firstImagePath = imagePath;
			}
			File parentFile = new File(imagePath).getParentFile();
			// Rows whose path has no parent folder add no entry.
			if (parentFile == null) {
				continue;
			}
			String dirPath = parentFile.getAbsolutePath();
			// The first folder met becomes the folder shown at start, but only if currentDir was
			// not already set.
			if (activity.currentDir == null) {
				activity.currentDir = parentFile;
				activity.currentDirPath = dirPath;
			}
			// each directory is listed only once
			if (activity.selectedPaths.contains(dirPath)) {
				continue;
			} else {
				activity.selectedPaths.add(dirPath);
			}

			// picSize counts the files in the directory that ImageFileFilter accepts, not only rows
			// from this query; a directory that cannot be listed counts none.
			String[] pictures = parentFile.list(new ImageFileFilter(activity));
			int picSize = pictures == null ? 0 : pictures.length;

			// Example: rows /a/1.jpg, /a/2.png and /b/3.jpg give two entries, /a with cover 1.jpg
			// and /b with cover 3.jpg.
			ImageListModel imageList = new ImageListModel(dirPath, imagePath, picSize);
			activity.imageDirs.add(imageList);

			firstImagePath = imagePath;
		}
		mCursor.close();
		activity.selectedPaths = null;

		// SelectPictureHandler takes this message and reloads the images and shows the folder
		// popup.
		activity.handler.sendEmptyMessage(1);
	}
}
