/*
 * Scroll view that stops intercepting gestures that have moved more sideways than up and down. It
 * also reports its scroll position to an optional listener on each touch event, and on release
 * posts a message to a ScrollHandler built around this view.
 */
package com.dorvoza.app.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	private float lastX, lastY;
	private float totalDeltaX, totalDeltaY;

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	ScrollListener scrollListener;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:

			totalDeltaY = 0;
			totalDeltaX = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:

			final float x = ev.getX();
			final float y = ev.getY();
			final float dx = x - lastX;
			final float dy = y - lastY;
			// Absolute steps are summed from ACTION_DOWN, so back-and-forth motion still counts.
			// Example: moves of (5, 2) then (3, 1) total 8 across and 3 down, so the child keeps
			// the gesture.
			totalDeltaX += Math.abs(dx);
			totalDeltaY += Math.abs(dy);

			lastX = x;
			lastY = y;

			// mostly horizontal movement is left to the children
			if (totalDeltaX > totalDeltaY) {
				return false;
			}
			break;
		default:
			break;

		}
		return super.onInterceptTouchEvent(ev);
	}

	int scrollY;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (scrollListener != null) {
			// Read before super handles the event, so this is the position before this event's
			// scroll.
			scrollY = getScrollY();
			scrollListener.onScrolled(scrollY);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			Message msg = handler.obtainMessage();

			// Delivered after a 5 ms delay.
			handler.sendMessageDelayed(msg, 5);
			break;
		}
		return super.onTouchEvent(ev);
	}

	Handler handler = new ScrollHandler(this);

	public void setOnScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}

	public interface ScrollListener {
		void onScrolled(int dy);
	}
}
