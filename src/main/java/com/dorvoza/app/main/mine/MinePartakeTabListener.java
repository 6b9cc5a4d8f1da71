/*
 * Turns a checked MinePartake tab into a page index (asked 0, diaryed 1, doctor 2, information 3).
 * It stores the index in owner.currentTab and moves owner.viewPager to that page.
 */
package com.dorvoza.app.main.mine;

import android.widget.RadioGroup;

import com.dorvoza.app.R;

/**
 * Tab button listener of mine partake activity
 */
class MinePartakeTabListener implements RadioGroup.OnCheckedChangeListener {
    final MinePartake owner;

    MinePartakeTabListener(MinePartake owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_asked:
                owner.currentTab = 0;
                break;
            case R.id.rb_diaryed:
                owner.currentTab = 1;
                break;
            case R.id.rb_doctor:
                owner.currentTab = 2;
                break;
            case R.id.rb_information:
                owner.currentTab = 3;
                break;
            // An unknown id leaves currentTab unchanged, so the pager is set to the page it
            // already shows.
            default:
                break;
        }
        owner.viewPager.setCurrentItem(owner.currentTab);
    }
}
