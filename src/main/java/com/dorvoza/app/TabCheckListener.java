/*
 * Maps the checked bottom-bar button to an index in MainActivity.currentTab, home 0, activity 1,
 * mine 2, asks the adapter for that position's fragment and hands it to switchFragment. Any other
 * checked id, such as publish, keeps the old index, so the current tab's position is requested
 * again.
 */
package com.dorvoza.app;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        Fragment toFragment = null;

        switch (checkedId) {
            case R.id.rbHome:
                mainActivity.currentTab = 0;
                break;

            case R.id.rbActivity:
                mainActivity.currentTab =  1;
                break;

            case R.id.rbMine:
                mainActivity.currentTab = 2;
                break;

            default:
                break;
        }

        toFragment = (Fragment) mainActivity.fragmentAdapter.instantiateItem(mainActivity.contentFrame, mainActivity.currentTab);
        // switchFragment does nothing when the fragment is already current.
        mainActivity.switchFragment(mainActivity.currentFragment, toFragment);
    }

    final MainActivity mainActivity;

    TabCheckListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
