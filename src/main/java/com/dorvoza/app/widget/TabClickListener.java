/*
 * Tab click handler of SimpleViewPagerIndicator: it switches the indicator's ViewPager to the page
 * at this tab's index.
 */
package com.dorvoza.app.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	/**
	 *  Reference to parent object
	 */
	final SimpleViewPagerIndicator tabStrip;
	private final int index;

	/* package */TabClickListener(SimpleViewPagerIndicator tabStrip, int index) {
		this.tabStrip = tabStrip;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		tabStrip.viewPager.setCurrentItem(index);
	}
}
