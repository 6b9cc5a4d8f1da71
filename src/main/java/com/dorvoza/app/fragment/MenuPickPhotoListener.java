/*
 * Click handler for the pick-photo item of MineFragment's picture popup.
 */
package com.dorvoza.app.fragment;

import android.view.View;

class MenuPickPhotoListener implements View.OnClickListener {
    /**
     * The popup holds its fragment, so the handler reaches pickPhoto through the popup rather than
     * keeping its own fragment reference.
     */
    final MineFragment.ChoosePicPopup menu;

    MenuPickPhotoListener(MineFragment.ChoosePicPopup menu) {
        this.menu = menu;
    }


    /**
     * Calls pickPhoto on the owning fragment, then dismisses the popup.
     */
    public void onClick(View v) {
        this.menu.fragment.pickPhoto();
        this.menu.dismiss();
    }
}
