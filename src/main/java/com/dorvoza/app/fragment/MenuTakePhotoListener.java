/*
 * Click handler for the take-photo item of MineFragment's picture popup.
 */
package com.dorvoza.app.fragment;

import android.view.View;

class MenuTakePhotoListener implements View.OnClickListener {
    /**
     * The popup holds its fragment, so the handler reaches takePhoto through the popup rather than
     * keeping its own fragment reference.
     */
    final MineFragment.ChoosePicPopup menu;


    MenuTakePhotoListener(MineFragment.ChoosePicPopup menu) {
        this.menu = menu;
    }


    /**
     * Calls takePhoto on the owning fragment, then dismisses the popup.
     */
    public void onClick(View v) {
        this.menu.fragment.takePhoto();
        this.menu.dismiss();
    }
}
