/*
 * Each time the adapter reports a new count, relabels the grid activity's button as the
 * R.string.complete text followed by that count in parentheses, for example "(3)" for three.
 */
package com.dorvoza.app.activity;

import com.dorvoza.app.R;
import com.dorvoza.app.adapter.ImageGridAdapter;

class ImageGridSelectCountListener implements ImageGridAdapter.SelectionListener {

	final ImageGridActivity activity;

	ImageGridSelectCountListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int count) {
		activity.button.setText(activity.getResources().getString(
				R.string.complete)
				+ "(" + count + ")");
	}
}
