package com.dorvoza.app.main.home;

import android.view.View;

class HospitalDetailsActionClickListener implements View.OnClickListener {
    final HospitalDetailsActivity activity;

    HospitalDetailsActionClickListener(HospitalDetailsActivity activity){this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.toggleCollect();
    }
}
