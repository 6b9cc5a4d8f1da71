/*
 * Serves the doctor detail pages straight from activity.fragments, so the count and the fragment
 * at each position follow that list as it stands whenever the pager asks.
 */
package com.dorvoza.app.main.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 专家详情页面适配器
 */
class DoctorDetailsPagerAdapter extends FragmentPagerAdapter {
    final DoctorDetailsActivity activity;

    DoctorDetailsPagerAdapter(DoctorDetailsActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }
}
