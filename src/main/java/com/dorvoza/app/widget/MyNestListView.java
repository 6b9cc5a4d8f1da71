/*
 * List view for nesting inside a scrolling parent: it measures tall enough for every row, leaving
 * scrolling to the parent.
 */
package com.dorvoza.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MyNestListView extends ListView {

	public MyNestListView(Context context) {
		super(context);
	}

	public MyNestListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyNestListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The size is shifted right by two because a measure spec keeps the mode in its top two
		// bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
