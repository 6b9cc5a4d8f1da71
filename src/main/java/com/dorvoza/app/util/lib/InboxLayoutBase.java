/*
 * FrameLayout whose animatedValue field is written by the animator; after each write
 * onAnimatedValueChanged asks for a new layout pass.
 */
package com.dorvoza.app.util.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Layout whose animatedValue an animator drives (InboxLayoutIntProperty); each change is
 * reported through onAnimatedValueChanged.
 */
public class InboxLayoutBase extends FrameLayout {

	/** Drag states told to a DragStateListener. */
	public enum DragState {
	}

	/**
	 * Starts at 0 and is package-visible so the property class can set it directly.
	 */
	Integer animatedValue = 0;

	public InboxLayoutBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void onAnimatedValueChanged() {
		requestLayout();
	}
}
