/*
 * Opens the photo source popup only for the cell just after the selected images, so image cells
 * ignore taps. For example, with 3 images, position 3 opens it.
 */
package com.dorvoza.app.activity;

import android.view.View;
import android.widget.AdapterView;

class PublishItemClickListener implements AdapterView.OnItemClickListener {

	final PublishActivity activity;

	PublishItemClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> comAdapter, View arg1, int position,
			long arg3) {
		// the last cell is the "add picture" cell
		if (position == activity.selectedUris.size()) {
			activity.new PhotoPopupWindow(activity);
		}
	}
}
