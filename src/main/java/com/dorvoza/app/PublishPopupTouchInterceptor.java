/*
 * Touch listener for the main screen's publish popup. It treats a touch outside the popup as a
 * dismissal and restores the tab check.
 */
package com.dorvoza.app;

import android.view.MotionEvent;
import android.view.View;

class PublishPopupTouchInterceptor implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch outside the popup's content closes it and gives the check back to the previous
        // tab, like a tap on the backdrop.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            mainActivity.publishPopup.dismiss();
            MainActivity.checkTab(mainActivity.currentTab);
            // Returning true consumes the outside touch. Any other action returns false, so the
            // event reaches the popup as usual.
            return true;
        }
        return false;
    }

    final MainActivity mainActivity;

    PublishPopupTouchInterceptor(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
