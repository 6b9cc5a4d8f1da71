package com.dorvoza.app.activity;

import android.widget.RadioGroup;

import com.dorvoza.app.R;

class UserIndexCheckedChangeListener implements
		RadioGroup.OnCheckedChangeListener {

	final UserIndexActivity activity;

	UserIndexCheckedChangeListener(UserIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_userindexdiary:
			activity.status = 0;
			break;
		case R.id.rb_userindexask:
			activity.status = 1;
			break;
		}
		// Any other checked id keeps the previous status, and the pager is set to it anyway.
		activity.viewPager.setCurrentItem(activity.status);
	}
}
