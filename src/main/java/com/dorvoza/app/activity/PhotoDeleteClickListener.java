/*
 * Deletes the photo on the current preview page. Deleting the last remaining photo empties
 * ImageState, clears the cache and closes the screen. Deleting any other photo drops it from the
 * activity's bitmap, path and page lists and refreshes the pager.
 */
package com.dorvoza.app.activity;

import android.view.View;

import com.dorvoza.app.util.CacheCleaner;
import com.dorvoza.app.util.ImageState;

class PhotoDeleteClickListener implements View.OnClickListener {

	final PhotoActivity activity;

	PhotoDeleteClickListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pageViews.size() == 1) {
			ImageState.bitmaps.clear();
			ImageState.paths.clear();
			ImageState.count = 0;
			CacheCleaner.clear();
			activity.finish();
		} else {
			// file name without directory and extension
			String name = activity.paths.get(activity.currentPage).substring(
					activity.paths.get(activity.currentPage).lastIndexOf("/") + 1,
					activity.paths.get(activity.currentPage).lastIndexOf("."));
			activity.bitmaps.remove(activity.currentPage);
			activity.paths.remove(activity.currentPage);
			// The base name is read before the removals. For example, IMG_1 comes from
			// /sdcard/a/IMG_1.jpg, and it is kept so the confirm button can delete the cached
			// file.
			activity.names.add(name);
			activity.selectedIndex--;
			activity.pager.removeAllViews();
			activity.pageViews.remove(activity.currentPage);
			activity.pagerAdapter.setViews(activity.pageViews);
			activity.pagerAdapter.notifyDataSetChanged();
		}
	}
}
