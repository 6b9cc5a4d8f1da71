package com.dorvoza.app.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.util.ActivityTransition;
import com.dorvoza.app.util.CommonHelper;

//医院详情下的医生列表
class HospitalDetailsPagerItemClickListener implements AdapterView.OnItemClickListener {
    final HospitalDetailsPagerFragment fragment;

    HospitalDetailsPagerItemClickListener(HospitalDetailsPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        Intent hospitalDetailsIntent = new Intent(fragment.getActivity(), DoctorDetailsActivity.class);
        Doctor doctor = fragment.doctorAdapter.doctors.get(position - 1);
        hospitalDetailsIntent.putExtra("intent_doctor_id",doctor.getDid());
        hospitalDetailsIntent.putExtra("doctor_name",doctor.getDname());
        hospitalDetailsIntent.putExtra("doctor_recommend",doctor.getIsrecommend());
        hospitalDetailsIntent.putExtra("doctor_picture",doctor.getDpicture());

        hospitalDetailsIntent.putExtra("hospital_name",doctor.getHname());
        hospitalDetailsIntent.putExtra("goodatproject", "擅长：" + CommonHelper.getInstance().extractKeys(doctor.getGoodatproject()));
        hospitalDetailsIntent.putExtra("doctortitle",doctor.getDtitle());
        fragment.startActivity(hospitalDetailsIntent);
        ActivityTransition.getInstance().applyTransition(true, fragment.getActivity());
    }
}
