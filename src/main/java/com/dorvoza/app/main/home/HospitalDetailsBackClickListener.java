/*
 * Closes the hospital details screen: every click on the view it is attached to is forwarded to
 * HospitalDetailsActivity.onBackPressed.
 */
package com.dorvoza.app.main.home;

import android.view.View;

class HospitalDetailsBackClickListener implements View.OnClickListener {
    final HospitalDetailsActivity activity;

    HospitalDetailsBackClickListener(HospitalDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
