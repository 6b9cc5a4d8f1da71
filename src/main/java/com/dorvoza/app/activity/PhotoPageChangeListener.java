/*
 * Keeps the preview activity's currentPage equal to the page the pager last selected, because the
 * delete button uses it as its index; scroll events are ignored.
 */
package com.dorvoza.app.activity;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
	}
}
