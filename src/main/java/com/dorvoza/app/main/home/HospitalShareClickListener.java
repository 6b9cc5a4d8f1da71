/*
 * Shares the loaded hospital's name with a details address ending in hospitalId; activity.hospital
 * must be set before the button is tapped.
 */
package com.dorvoza.app.main.home;

import android.view.View;

import com.dorvoza.app.util.CommonHelper;

/**
 * 分享事件
 */
class HospitalShareClickListener implements View.OnClickListener {
    final HospitalDetailsActivity activity;

    HospitalShareClickListener(HospitalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonHelper.getInstance().shareContent(activity, activity.hospital.getHname(), "http://m.beautyclinic.example/hospital/details/" + activity.hospitalId);
    }
}
