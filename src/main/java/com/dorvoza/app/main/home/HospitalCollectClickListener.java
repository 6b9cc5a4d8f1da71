/*
 * Forwards a tap to HospitalDetailsActivity.toggleCollect, where all the work happens.
 */
package com.dorvoza.app.main.home;

import android.view.View;

class HospitalCollectClickListener implements View.OnClickListener {
    final HospitalDetailsActivity activity;

    HospitalCollectClickListener(HospitalDetailsActivity activity){this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.toggleCollect();
    }
}
