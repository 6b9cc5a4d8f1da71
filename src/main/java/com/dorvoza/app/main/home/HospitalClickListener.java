package com.dorvoza.app.main.home;

import android.content.Intent;
import android.view.View;

import com.dorvoza.app.model.Doctor;

/**
 * Opens the hospital detail screen for the doctor from a successful detail response, reaching the
 * activity through the response listener that created it.
 */
class HospitalClickListener implements View.OnClickListener {
    final DoctorDetailResponseListener detailListener;
    private final Doctor doctor;

    HospitalClickListener(DoctorDetailResponseListener detailListener, Doctor doctor) {
        this.detailListener = detailListener;
        this.doctor = doctor;
    }

    @Override
    public void onClick(View v) {
        detailListener.activity.intent = new Intent(detailListener.activity, HospitalDetailsActivity.class);
        // hid comes from the doctor captured with this listener, so the screen opens the hospital
        // from that response.
        detailListener.activity.intent.putExtra("hid", doctor.getHid());
        detailListener.activity.startActivity(detailListener.activity.intent);
        detailListener.activity.overrideTransitionAnimation();
    }
}
