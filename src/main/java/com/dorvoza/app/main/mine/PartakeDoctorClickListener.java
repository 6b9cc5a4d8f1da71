/*
 * Opens DoctorDetailsActivity for a tapped row of MinePartakeFragment's doctor list. It reads the
 * Doctor from doctorAdapter, copies its fields into intent extras, starts the activity and then
 * applies the activity transition.
 */
package com.dorvoza.app.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvoza.app.main.home.DoctorDetailsActivity;
import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.util.ActivityTransition;
import com.dorvoza.app.util.CommonHelper;

/**
 * Mine partake item listener
 */
class PartakeDoctorClickListener implements AdapterView.OnItemClickListener {
    final MinePartakeFragment fragment;

    PartakeDoctorClickListener(MinePartakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click on position 0 would ask for index -1, so this listener relies on data rows
        // starting at position 1.
        Intent intent = new Intent(fragment.getActivity(), DoctorDetailsActivity.class);
        // Click positions are one ahead of data indices, so row 1 opens entry 0.
        Doctor doctor = fragment.doctorAdapter.doctors.get(position - 1);
        // The receiving activity must read these extras under the same key strings; renaming a key
        // only here drops that value.
        intent.putExtra("intent_doctor_id", doctor.getDid());// doctor id
        intent.putExtra("doctor_name", doctor.getDname());// name
        intent.putExtra("doctor_recommend", doctor.getIsrecommend());
        intent.putExtra("doctor_picture", doctor.getDpicture());
        intent.putExtra("hospital_name", doctor.getHname());
        // The skills extra is the extracted keys prefixed with 擅长：.
        intent.putExtra("goodatproject", "擅长：" + CommonHelper.getInstance().extractKeys(doctor.getGoodatproject()));
        intent.putExtra("doctortitle", doctor.getDtitle());
        fragment.startActivity(intent);
        // The transition is applied after startActivity so that it covers this launch.
        ActivityTransition.getInstance().applyTransition(true, fragment.getActivity());
    }
}
