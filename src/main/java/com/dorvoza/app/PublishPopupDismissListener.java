/*
 * Runs whenever the publish popup closes, whatever closed it: it unchecks the publish button and
 * re-checks the content tab saved in currentTab.
 */
package com.dorvoza.app;

import android.widget.PopupWindow;

class PublishPopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {

        MainActivity.publishTab.setChecked(false);
        MainActivity.checkTab(mainActivity.currentTab);
    }

    final MainActivity mainActivity;

    PublishPopupDismissListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
