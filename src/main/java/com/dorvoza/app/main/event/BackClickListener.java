/*
 * Back-button handler that calls EventDetailActivity.onBackPressed, which finishes the activity
 * and calls overridePreAnimation.
 */
package com.dorvoza.app.main.event;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final EventDetailActivity activity;

    BackClickListener(EventDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
