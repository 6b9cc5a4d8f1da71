/*
 * Closes the publish popup when its outer layout is tapped, then re-checks the tab in currentTab
 * so the bottom bar leaves the publish button.
 */
package com.dorvoza.app;

import android.view.View;

class PublishPopupClickListener implements View.OnClickListener {


    @Override
    public void onClick(View v) {
        mainActivity.publishPopup.dismiss();
        MainActivity.checkTab(mainActivity.currentTab);
    }

    final MainActivity mainActivity;

    PublishPopupClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
