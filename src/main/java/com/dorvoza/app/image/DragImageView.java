/*
 * ImageView subclass that exposes setFrame within its package, so code there can set the view's
 * bounds directly instead of through layout.
 */
package com.dorvoza.app.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose frame DragFrameRunnable sets directly.
 */
public class DragImageView extends ImageView {

	/** Holds the view a DragFrameRunnable moves. */
	static class DragImageHost {
		/**
		 * Nothing in this class assigns the field. The creator of the host sets it.
		 */
		DragImageView view;
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Declared here so that DragFrameRunnable, in this package, may call it. */
	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		// Delegates unchanged. The return value is the base class's report of whether the frame
		// changed.
		return super.setFrame(l, t, r, b);
	}
}
