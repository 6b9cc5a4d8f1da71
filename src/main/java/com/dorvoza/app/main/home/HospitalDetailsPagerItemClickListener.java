/*
 * Opens DoctorDetailsActivity for a tapped row of the hospital's doctor list. It copies the chosen
 * doctor's fields from the fragment's adapter into Intent extras, starts the activity, and then
 * applies the app's transition.
 */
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
        Intent doctorDetailsIntent = new Intent(fragment.getActivity(), DoctorDetailsActivity.class);
        // Row positions run one ahead of the doctors list, so position 3 reads doctors.get(2).
        Doctor doctor = fragment.doctorAdapter.doctors.get(position - 1);
        doctorDetailsIntent.putExtra("intent_doctor_id",doctor.getDid());
        doctorDetailsIntent.putExtra("doctor_name",doctor.getDname());
        doctorDetailsIntent.putExtra("doctor_recommend",doctor.getIsrecommend());
        doctorDetailsIntent.putExtra("doctor_picture",doctor.getDpicture());

        doctorDetailsIntent.putExtra("hospital_name",doctor.getHname());
        // The specialty text goes through extractKeys and gets a fixed label in front, so the
        // receiver gets text it can show as is.
        doctorDetailsIntent.putExtra("goodatproject", "擅长：" + CommonHelper.getInstance().extractKeys(doctor.getGoodatproject()));
        doctorDetailsIntent.putExtra("doctortitle",doctor.getDtitle());
        fragment.startActivity(doctorDetailsIntent);
        // Runs after startActivity so that the transition applies to the launch just made.
        ActivityTransition.getInstance().applyTransition(true, fragment.getActivity());
    }
}
