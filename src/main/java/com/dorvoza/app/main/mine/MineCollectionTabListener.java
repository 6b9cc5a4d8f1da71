/*
 * Works in the opposite direction to the page listener: a checked radio button sets selectedIndex
 * to 0, 1 or 2 and moves the ViewPager there. An unknown id keeps the previous index.
 */
package com.dorvoza.app.main.mine;

import android.widget.RadioGroup;

import com.dorvoza.app.R;

class MineCollectionTabListener implements RadioGroup.OnCheckedChangeListener {
	final MineCollection collection;

	MineCollectionTabListener(MineCollection collection) {
		this.collection = collection;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_asked:
			collection.selectedIndex = 0;
			break;
		case R.id.rb_diaryed:
			collection.selectedIndex = 1;
			break;
		case R.id.rb_doctor:
			collection.selectedIndex = 2;
			break;
		default:
			break;
		}
		collection.viewPager.setCurrentItem(collection.selectedIndex);
	}

}
