/*
 * Keeps the page indicator in step with swipes by forwarding each scroll position and its
 * fraction; selection and state changes are ignored.
 */
package com.dorvoza.app.main.home;

import android.support.v4.view.ViewPager;

/**
 * 页面滚动时同步指示器
 */
class DoctorDetailsPageChangeListener implements ViewPager.OnPageChangeListener {
    final DoctorDetailsActivity activity;

    DoctorDetailsPageChangeListener(DoctorDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For example, halfway from page 0 to page 1 passes 0 and 0.5.
        activity.indicator.setScrollProgress(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
    }
}
