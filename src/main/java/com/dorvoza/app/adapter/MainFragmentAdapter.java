/*
 * Supplies the main pager's fragments by position.
 */
package com.dorvoza.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dorvoza.app.fragment.EventFragment;
import com.dorvoza.app.fragment.HomeFragment;
import com.dorvoza.app.fragment.MineFragment;

/**
 * The main screen's three tabs: 0 home, 1 events, 2 mine.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

	public MainFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Any position other than 1 or 2, including 0, yields HomeFragment.
		switch (position) {
		case 1:
			return new EventFragment();
		case 2:
			return new MineFragment();
		default:
			return new HomeFragment();
		}
	}

	@Override
	public int getCount() {
		// Must match the cases in getItem. FragmentPagerAdapter calls getItem only when it has no
		// fragment yet for a position, so each call returns a new instance.
		return 3;
	}
}
