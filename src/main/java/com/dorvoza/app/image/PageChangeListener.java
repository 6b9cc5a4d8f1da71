/*
 * Keeps the activity's page counter in step with the pager: each newly selected page writes a
 * one-based "current/total" label into indexView.
 */
package com.dorvoza.app.image;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MyImagePagerActivity activity;

    PageChangeListener(MyImagePagerActivity activity) {
        super();
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Position is zero-based, so the first of 5 pictures reads "1/5".
     */
    public void onPageSelected(int position) {
        this.activity.indexView.setText(String.valueOf(position + 1) + "/" + this.activity.pictures.size());
    }
}
