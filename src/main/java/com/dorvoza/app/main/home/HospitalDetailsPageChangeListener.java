/*
 * Keeps the hospital details tab indicator in step with its ViewPager by passing every scroll
 * update to the activity's indicator.
 */
package com.dorvoza.app.main.home;

import android.support.v4.view.ViewPager;

class HospitalDetailsPageChangeListener implements ViewPager.OnPageChangeListener {
    final HospitalDetailsActivity activity;

    HospitalDetailsPageChangeListener(HospitalDetailsActivity activity){this.activity = activity;}

    @Override
    public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
        // 根据ViewPager移动的百分比和当前的position来将色块移动到相应位置
        activity.indicator.setScrollProgress(pos, positionOffset);
    }

    /**
     * Selection and scroll-state changes are ignored, so only onPageScrolled moves the indicator.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
