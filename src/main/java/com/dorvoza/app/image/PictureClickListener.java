/*
 * Click handler bound to one picture cell of PictureAdapter.
 */
package com.dorvoza.app.image;

import android.view.View;

import com.dorvoza.app.util.CommonHelper;

/**
 * Opens the picture viewer on all of the adapter's pictures, at the tapped one.
 */
class PictureClickListener implements View.OnClickListener {
	final PictureAdapter adapter;
	/**
	 * The index is fixed when the listener is made, so each cell needs its own listener instance.
	 */
	private final int position;

	PictureClickListener(PictureAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The whole list is passed, not just the tapped picture, so the viewer can page to the
		// other pictures.
		CommonHelper.getInstance().openImagePager(adapter.context, adapter.allPictures, position);
	}
}
