/*
 * Switches MineFriend's content on a tab change. rb_friend maps to position 1 and any other id to
 * 0. The fragment that messageAdapter.instantiateItem returns for msgContent then replaces
 * currentFragment through switchFragment.
 */
package com.dorvoza.app.main.mine;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.dorvoza.app.R;

class MineFriendTabListener implements RadioGroup.OnCheckedChangeListener{
	final MineFriend friend;
	MineFriendTabListener(MineFriend friend){
		this.friend = friend;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int position = 0;
		switch (checkedId) {
		case R.id.rb_friend:
			position = 1;
			break;
		default:
			break;
		}
		Fragment toFragment = (Fragment) friend.messageAdapter.instantiateItem(friend.msgContent, position);
		friend.switchFragment(friend.currentFragment, toFragment);
	}

}
