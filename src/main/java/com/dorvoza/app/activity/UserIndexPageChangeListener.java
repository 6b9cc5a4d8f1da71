/*
 * Keeps the user page's tabs in step with the pager: page 0 checks diaryTab and page 1 checks
 * askTab. Other pages and all scroll events change nothing.
 */
package com.dorvoza.app.activity;

import android.support.v4.view.ViewPager;

class UserIndexPageChangeListener implements
		ViewPager.OnPageChangeListener {

	final UserIndexActivity activity;

	UserIndexPageChangeListener(UserIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.diaryTab.setChecked(true);
			break;
		case 1:
			activity.askTab.setChecked(true);
			break;
		}
	}
}
