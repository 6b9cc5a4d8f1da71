/*
 * Maps a checked message tab to a page index: rb_friend gives 1 and any other id gives 0. It gets
 * that page's fragment from the owner's messageAdapter and passes it to switchFragment together
 * with the owner's current fragment.
 */
package com.dorvoza.app.main.mine;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.dorvoza.app.R;

/**
 * Tab button listener of mine message activity
 */
class MineMessageTabListener implements RadioGroup.OnCheckedChangeListener {
    final MineMessage owner;

    MineMessageTabListener(MineMessage owner) {
        this.owner = owner;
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
        Fragment fragment = (Fragment) owner.messageAdapter.instantiateItem(owner.msgContent, position);
        owner.switchFragment(owner.currentFragment, fragment);
    }
}
