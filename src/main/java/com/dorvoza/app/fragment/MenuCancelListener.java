/*
 * Click handler that only dismisses the popup it holds.
 */
package com.dorvoza.app.fragment;

import android.view.View;

class MenuCancelListener implements View.OnClickListener {
    final MineFragment.ChoosePicPopup menu;

    MenuCancelListener(MineFragment.ChoosePicPopup menu) {
        this.menu = menu;
    }


    public void onClick(View v) {
        this.menu.dismiss();
    }
}
