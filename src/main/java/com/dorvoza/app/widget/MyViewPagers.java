/*
 * View pager that, whenever it handles a touch event, asks its ancestors not to intercept the rest
 * of that gesture.
 */
package com.dorvoza.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPagers extends ViewPager {
	public MyViewPagers(Context context) {
		super(context);
	}

	public MyViewPagers(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = super.dispatchTouchEvent(ev);
		// 如果返回true、说明这是一个Touch才执行操作
		if (result) {
			// The request passes up the whole parent chain.
			requestDisallowInterceptTouchEvent(true);
		}
		return result;
	}

}
