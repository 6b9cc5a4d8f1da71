/*
 * Row of equal-width tab labels with a coloured line under them that follows page scrolling.
 * setTitles stores the titles and tab count and rebuilds the labels. setScrollProgress moves the
 * line through scrollOffset, and dispatchDraw paints it after the labels so it lies on top. The
 * tabCount from setTitles is the divisor for both the line's width and its offset.
 */
package com.dorvoza.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleViewPagerIndicator extends LinearLayout {
	private static final int TEXT_COLOR = Color.rgb(0, 0, 0);
	private static final int HIGHLIGHT_COLOR = Color.rgb(255, 85, 119);

	private Paint paint = new Paint();

	private int indicatorColor = HIGHLIGHT_COLOR;
	private int tabWidth;
	private float scrollOffset;
	private int tabCount;
	private String[] titles;

	public SimpleViewPagerIndicator(Context context) {
		this(context, null);
	}

	ViewPager viewPager;

	public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(indicatorColor);
		paint.setStrokeWidth(9f);
	}

	@SuppressWarnings("deprecation")
	private void updateTabs() {
		if (this.getChildCount() > 0) {
			this.removeAllViews();
		}
		final int count = titles.length;

		// The weight sum equals the tab count and each label has weight 1 with zero width, so the
		// labels split the width equally.
		this.setWeightSum(count);

		TextView text;
		LinearLayout.LayoutParams params;

		for (int i = 0; i < count; i++) {
			text = new TextView(getContext());
			params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
			params.weight = 1F;
			text.setGravity(Gravity.CENTER);
			text.setTextColor(TEXT_COLOR);
			text.setText(titles[i]);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			text.setLayoutParams(params);
			// Each label gets a listener built with this indicator and its index.
			text.setOnClickListener(new TabClickListener(this, i));
			this.addView(text);
		}
	}

	// moves the indicator line to the given page position
	public void setScrollProgress(int position, float positionOffset) {
		// getWidth() / tabCount is integer division before the float multiply. Example: 300 px
		// wide, 3 tabs, position 1 and offset 0.5 give 100 * 1.5 = 150.
		scrollOffset = getWidth() / tabCount * (position + positionOffset);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		canvas.save();
		// The 9 px stroke is centred 2 px above the bottom edge.
		canvas.translate(scrollOffset, getHeight() - 2);
		canvas.drawLine(0, 0, tabWidth, 0, paint);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		tabWidth = w / tabCount;
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		paint.setColor(color);
	}

	public void setTitles(String[] titles, ViewPager viewPager) {
		this.titles = titles;
		this.tabCount = titles.length;
		this.viewPager = viewPager;
		this.updateTabs();
	}
}
