/*
 * Redraws the whole grid when any cell is tapped, by telling the activity's adapter that its data
 * changed; the tapped position is not read.
 */
package com.dorvoza.app.activity;

import android.view.View;
import android.widget.AdapterView;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {

	final ImageGridActivity activity;

	ImageGridItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		activity.adapter.notifyDataSetChanged();
	}
}
