/*
 * A click listener that opens the full-screen image pager through its owning helper. It passes the
 * stored picture list and the clicked picture's position, and createPictureView attaches one to
 * each picture view.
 */
package com.dorvoza.app.util;

import android.content.Context;
import android.view.View;

import java.util.List;

class ImageClickListener implements View.OnClickListener {
	final CommonHelper owner;
	private final Context context;
	private final List pictures;
	private final int position;

	ImageClickListener(CommonHelper owner, Context context, List pictures, int position) {
		this.owner = owner;
		this.context = context;
		this.pictures = pictures;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.owner.openImagePager(this.context, this.pictures, this.position);
	}
}
