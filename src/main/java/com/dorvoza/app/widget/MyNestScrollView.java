/*
 * ScrollView that nests around sideways-scrolling content: a gesture detector keeps allowScroll
 * true only while each scroll step is at least as vertical as horizontal. Once a step is mostly
 * horizontal, the flag stays false until the gesture ends.
 */
package com.dorvoza.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that only intercepts touch events while the scroll is mostly vertical.
 */

@SuppressLint("Instantiatable")
public class MyNestScrollView extends ScrollView {
	private GestureDetector gestureDetector;

	@SuppressLint("Instantiatable")
	public MyNestScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.gestureDetector = new GestureDetector(new ScrollGestureListener());
	}

	private boolean allowScroll = true;

	class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
		ScrollGestureListener() {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (allowScroll) {
				// Ties count as vertical, so a diagonal drag at exactly 45 degrees still scrolls.
				if (Math.abs(distanceY) >= Math.abs(distanceX))
					allowScroll = true;
				else {
					allowScroll = false;
				}
			}
			return allowScroll;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// ACTION_UP re-arms vertical scrolling for the next gesture.
		if (event.getAction() == MotionEvent.ACTION_UP)
			allowScroll = true;
		// Because && short-circuits, the detector only sees events the parent's own check already
		// wants to intercept.
		return (super.onInterceptTouchEvent(event)) && (this.gestureDetector.onTouchEvent(event));
	}
}
