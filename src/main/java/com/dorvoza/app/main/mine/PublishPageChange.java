/*
 * Keeps MinePublish's radio buttons in step with its ViewPager: page 0 checks the diary radio and
 * page 1 the ask radio. Other positions and all scroll events are ignored.
 */
package com.dorvoza.app.main.mine;

import android.support.v4.view.ViewPager;

class PublishPageChange implements ViewPager.OnPageChangeListener {
	final MinePublish publish;
	PublishPageChange(MinePublish publish) {
		this.publish = publish;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			publish.diaryRadio.setChecked(true);
			break;
		case 1:
			publish.askRadio.setChecked(true);
			break;
		}
	}
}
