/*
 * Keeps MineCollection's tab buttons in step with its ViewPager. Selecting page 0, 1 or 2 checks
 * the asked, diaryed or doctor button, and other positions change nothing. Scroll callbacks are
 * ignored.
 */
package com.dorvoza.app.main.mine;

import android.support.v4.view.ViewPager;

class MineCollectionPageChangeListener implements ViewPager.OnPageChangeListener {
	final MineCollection collection;

	MineCollectionPageChangeListener(MineCollection collection) {
		this.collection = collection;
	}

	@Override
	public void onPageScrollStateChanged (int state){

	}

	@Override
	public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels){

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			collection.askedButton.setChecked(true);
			break;
		case 1:
			collection.diaryedButton.setChecked(true);
			break;
		case 2:
			collection.doctorButton.setChecked(true);
			break;
		default:
			break;
		}
	}

}
