/*
 * Wraps a ScrollView in the pull-to-refresh base: the base asks createRefreshableView for the
 * inner view once, then calls the two isReadyFor methods during a drag to decide whether a pull at
 * the top or bottom may begin.
 */
package com.dorvoza.app.pulltorefrshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView; the XML children of this view become the ScrollView's
 * content.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context, null);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		// setFillViewport stretches short content to the full height, so the whole visible area
		// can be pulled.
		ScrollView scrollView = new ScrollView(context);
		scrollView.setFillViewport(true);
		return scrollView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		// Only a ScrollView scrolled fully back to its top lets a pull-down start.
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView scrollView = getRefreshableView();
		// With no content there is nothing to scroll, so a pull from the end is always allowed.
		if (scrollView.getChildCount() == 0) {
			return true;
		}
		// True once the bottom of the viewport reaches the content's bottom, e.g. scrollY 300 plus
		// height 500 against a child 800 tall gives 800 >= 800.
		return scrollView.getScrollY() + scrollView.getHeight() >= scrollView.getChildAt(0).getHeight();
	}
}
