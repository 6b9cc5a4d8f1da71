/*
 * Scroll view that, when its content is at the top or bottom, drags the first child with the
 * finger and springs it back on release. handleTouch sees each touch before normal scrolling runs.
 * originalRect holds the child's resting bounds from the first drag at an edge, and an empty rect
 * means the child is not displaced.
 */
package com.dorvoza.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class CustomerScrollView extends ScrollView {
	private View contentView;
	private Context context;

	private float lastTouchY;

	private Rect originalRect = new Rect();

	public CustomerScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public CustomerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomerScrollView(Context context) {
		super(context);
		this.context = context;
	}

	private void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// 按下时y坐标
			lastTouchY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// This is the movement since the last event, positive when the finger moves up;
			// resetting lastTouchY keeps it a per-event delta.
			int scroll = (int) (lastTouchY - ev.getY());
			// 屏幕滚动
			scrollBy(0, scroll);
			lastTouchY = ev.getY();
			if (isAtEdge()) {
				if (originalRect.isEmpty()) {
					originalRect.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
							contentView.getBottom());
				}
				// The child moves only while its new top stays within 200 px either side of zero,
				// which caps the stretch. Example: at the top with top 0, a 30 px downward drag
				// gives scroll -30 and a new top of 30.
				if (contentView.getTop() - scroll < 200 && contentView.getTop() - scroll > -200) {
					contentView.layout(contentView.getLeft(), contentView.getTop() - scroll, contentView.getRight(),
							contentView.getBottom() - scroll);
				}

			}
			break;

		case MotionEvent.ACTION_UP:
			if (hasMoved()) {
				animateBack();
			}
			break;
		}
	}

	private boolean isAtEdge() {
		// The far end of the scroll range is the content height less this view's height, and both
		// ends count as an edge.
		int offset = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		return (scrollY == 0 || scrollY == offset);
	}

	private boolean hasMoved() {
		return !originalRect.isEmpty();
	}

	private void animateBack() {
		TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(), originalRect.top);
		anim.setDuration(200);
		contentView.startAnimation(anim);

		// 设置回到正常的布局位置
		contentView.layout(originalRect.left, originalRect.top, originalRect.right, originalRect.bottom);

		originalRect.setEmpty();
	}

	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView == null) {
			return super.onTouchEvent(ev);
		} else {
			handleTouch(ev);
			return super.onTouchEvent(ev);
		}
	}
}
