/*
 * Supplies the message pager's two pages by position.
 */
package com.dorvoza.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvoza.app.fragment.FriendMsgFragment;

/**
 * The message screen's two pages: 1 is 爱美之友 (FriendMsgFragment); 0 has no page of its own in
 * the app and stays empty.
 */
public class MineMsgFragAdapter extends FragmentPagerAdapter {

	public MineMsgFragAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Every position except 1 gets a blank Fragment, including any position outside the count.
		if (position == 1) {
			return new FriendMsgFragment();
		}
		return new Fragment();
	}

	@Override
	public int getCount() {
		// A count of 2 keeps the blank page at index 0, so FriendMsgFragment sits at index 1.
		return 2;
	}
}
