/*
 * Opens the detail screen for the tapped doctor, copying the row's id, name, recommend flag,
 * picture, hospital name, specialities and title into the intent, then plays the activity's
 * transition.
 */
package com.dorvoza.app.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.util.CommonHelper;

/**
 * 医生列表项点击，打开医生详情
 */
class DoctorItemClickListener implements AdapterView.OnItemClickListener {
    final DoctorActivity activity;

    DoctorItemClickListener(DoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView <?> parent, View view, int position, long id) {
        activity.intent = new Intent(activity, DoctorDetailsActivity.class);
        // position is one ahead of adapter.doctors, so position 1 is the first doctor.
        Doctor doctor = activity.adapter.doctors.get(position - 1);
        activity.intent.putExtra("intent_doctor_id", doctor.getDid());
        activity.intent.putExtra("doctor_name", doctor.getDname());
        activity.intent.putExtra("doctor_recommend", doctor.getIsrecommend());
        activity.intent.putExtra("doctor_picture", doctor.getDpicture());
        activity.intent.putExtra("hospital_name", doctor.getHname());
        // The specialities value gets a fixed label in front of what extractKeys returns for the
        // doctor's goodatproject.
        activity.intent.putExtra("goodatproject", "擅长：" + CommonHelper.getInstance().extractKeys(doctor.getGoodatproject()));
        activity.intent.putExtra("doctortitle", doctor.getDtitle());
        activity.startActivity(activity.intent);
        activity.overrideTransitionAnimation();
    }
}
