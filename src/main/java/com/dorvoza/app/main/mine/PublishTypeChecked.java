/*
 * Turns a radio selection in MinePublish into a ViewPager page, storing the index in the static
 * currentTab field.
 */
package com.dorvoza.app.main.mine;

import android.widget.RadioGroup;

import com.dorvoza.app.R;

class PublishTypeChecked implements RadioGroup.OnCheckedChangeListener {
	final MinePublish publish;
	PublishTypeChecked(MinePublish publish) {
		this.publish = publish;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_diary:
			MinePublish.currentTab = 0;
			break;
		case R.id.rb_ask:
			MinePublish.currentTab = 1;
			break;
		// An unknown id leaves currentTab unchanged, so the pager moves back to the last selected
		// page.
		default:
			break;
		}
		publish.publishViewPager.setCurrentItem(MinePublish.currentTab);
	}
}
