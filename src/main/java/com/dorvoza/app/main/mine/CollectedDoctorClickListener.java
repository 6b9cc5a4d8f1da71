/*
 * Item click handler for MineCollenctionFragment's collected-doctor list. It opens
 * DoctorDetailsActivity and passes the tapped doctor's fields as extras.
 */
package com.dorvoza.app.main.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorvoza.app.main.home.DoctorDetailsActivity;
import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.util.ActivityTransition;
import com.dorvoza.app.util.CommonHelper;

class CollectedDoctorClickListener implements AdapterView.OnItemClickListener {
	final MineCollenctionFragment fragment;

	CollectedDoctorClickListener(MineCollenctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(),
				DoctorDetailsActivity.class);
		// position includes the list header
		Doctor doctor = fragment.doctorAdapter.doctors
				.get(position -1);
		// The extras are read by key, so the key strings here must match the ones
		// DoctorDetailsActivity reads.
		intent.putExtra("intent_doctor_id", doctor.getDid());
		intent.putExtra("doctor_name", doctor.getDname());
		intent.putExtra("doctor_recommend", doctor.getIsrecommend());
		intent.putExtra("doctor_picture", doctor.getDpicture());
		intent.putExtra("hospital_name", doctor.getHname());
		intent.putExtra("goodatproject",
				"擅长：" + CommonHelper.getInstance().extractKeys(doctor.getGoodatproject()));
		intent.putExtra("doctortitle", doctor.getDtitle());
		fragment.startActivity(intent);
		ActivityTransition.getInstance().applyTransition(true,
				fragment.getActivity());
	}

}
