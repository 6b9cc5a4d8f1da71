/*
 * Keeps the MinePartake tab radios in step with the ViewPager. Selecting page 0, 1, 2 or 3 checks
 * the asked, diaryed, doctor or information radio, and any other index changes nothing. The scroll
 * callbacks do nothing.
 */
package com.dorvoza.app.main.mine;

import android.support.v4.view.ViewPager;

/**
 * Page listener of mine partake activity
 */
class MinePartakePageListener implements ViewPager.OnPageChangeListener {
    final MinePartake owner;

    MinePartakePageListener(MinePartake owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This index order has to match the id-to-index mapping in MinePartakeTabListener, so that
        // tab and page agree in both directions.
        switch (position) {
            case 0:
                owner.askedRadio.setChecked(true);
                break;
            case 1:
                owner.diaryedRadio.setChecked(true);
                break;
            case 2:
                owner.doctorRadio.setChecked(true);
                break;
            case 3:
                owner.informationRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
