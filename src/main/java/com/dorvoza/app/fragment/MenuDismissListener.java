/*
 * Restores full window opacity when the popup closes, by setting the alpha of the fragment's
 * activity window back to 1.0.
 */
package com.dorvoza.app.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow;

class MenuDismissListener implements PopupWindow.OnDismissListener {
    final MineFragment.ChoosePicPopup menu;

    MenuDismissListener(MineFragment.ChoosePicPopup menu) {
        this.menu = menu;
    }


    public void onDismiss() {
        WindowManager.LayoutParams lp = this.menu.fragment.getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        this.menu.fragment.getActivity().getWindow().setAttributes(lp);
    }
}
