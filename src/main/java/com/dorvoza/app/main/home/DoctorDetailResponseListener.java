/*
 * Applies a doctor detail response to DoctorDetailsActivity. On success it stores the doctor in a
 * new intent, fills the count texts, builds the pages and makes the hospital name open that
 * hospital. On a null parse it shows the parser's message and binds the buttons only.
 */
package com.dorvoza.app.main.home;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.parser.DoctorParser;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONObject;

/**
 * 医生详情请求回调
 */
class DoctorDetailResponseListener implements Response.Listener {
    final DoctorDetailsActivity activity;

    DoctorDetailResponseListener(DoctorDetailsActivity activity) {
        this.activity = activity;
    }

    public void handleDoctorDetail(JSONObject response) {
    	Log.e("医生详情json", response.toString());
        Doctor doctor = DoctorParser.parseDoctorDetail(response, activity.jsonResult);
        activity.hideLoading();
        if (doctor != null) {
            // setIntent replaces the launch intent, so later getIntent calls see only the DOCTOR
            // extra and no longer the extras that DoctorItemClickListener sent.
            Intent intent = new Intent();
            intent.putExtra("DOCTOR", doctor);
            activity.setIntent(intent);
            activity.shareTitle = doctor.getTitlename();
            // Concatenating with "" makes each count a String, so setText shows the number itself.
            activity.qaNumText.setText(doctor.getQanum() + "");
            activity.caseNumText.setText(doctor.getCasenum() + "");
            activity.operationNumText.setText(doctor.getCountofoperation() + "");
            activity.initPages();
            // The listener keeps this response's doctor, so a click opens the hid parsed here.
            activity.hospitalNameText.setOnClickListener(new HospitalClickListener(this, doctor));
        } else {
            CommonHelper.getInstance().showToast(activity.appContext, activity.jsonResult.getMsg());
            // Without the details there are no pages, but the buttons work.
            activity.bindListeners();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleDoctorDetail((JSONObject) response);
    }
}
