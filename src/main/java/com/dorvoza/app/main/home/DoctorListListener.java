/*
 * Handles a doctor-list page response for the hospital details fragment. It parses doctors into
 * fragment.doctorResult, then replaces them on type 1 (stopping refresh) or appends them on type 2
 * (stopping load-more). A null parse result shows the empty state, toasts doctorResult's message
 * and still stops the matching indicator.
 */
package com.dorvoza.app.main.home;

import android.util.Log;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.parser.DoctorParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

class DoctorListListener implements Response.Listener<JSONObject> {
	final HospitalDetailsPagerFragment fragment;

	DoctorListListener(HospitalDetailsPagerFragment hospitalDetailsPagerFragment, int type) {
		this.fragment = hospitalDetailsPagerFragment;
		this.type = type;
	}

	private final int type;

	@Override
	public void onResponse(JSONObject response) {
		handleDoctors(response);
	}

	public void handleDoctors(JSONObject response) {
		// Parsing fills fragment.doctorResult, which supplies the total count and the failure
		// message used below; the hospital name is passed along with the fixed argument 1.
		List<Doctor> doctors = DoctorParser.parseQaDoctorList(fragment.doctorResult, response, 1, fragment.hospital.getHname());
		Log.e("医院医生", response.toString());
		if (doctors != null) {
			switch (type) {
			case 1:
				fragment.doctorAdapter.setDoctors(doctors);
				fragment.doctorAdapter.notifyDataSetChanged();
				fragment.listView.stopRefresh();
				break;
			case 2:
				fragment.doctorAdapter.addDoctors(doctors);
				fragment.doctorAdapter.notifyDataSetChanged();
				fragment.listView.stopLoadMore();
				break;
			}

			// This check runs before the empty-page check, so an empty first page turns load-more
			// off here and again below. Any page under 20 doctors, or an adapter already holding
			// the total, also turns it off.
			if (doctors.size() >= 20 && fragment.doctorAdapter.getCount() < fragment.doctorResult.getTotalCount()) {
				fragment.listView.setPullLoadEnable(true);
			} else {
				fragment.listView.setPullLoadEnable(false);
			}
			// An empty first page replaces the doctor adapter with an empty-state adapter; an empty
			// load-more leaves the shown doctors.
			if (doctors.size() == 0 && type == 1) {
				EmptyStateAdapter adapter = new EmptyStateAdapter(fragment.getActivity(), fragment.getResources().getString(R.string.have_no_data));
				fragment.listView.setAdapter(adapter);
				fragment.listView.setPullLoadEnable(false);
				
				
			}
		} else {
			EmptyStateAdapter adapter = new EmptyStateAdapter(fragment.getActivity(),
					fragment.getResources().getString(R.string.have_no_data));
			fragment.listView.setAdapter(adapter);
			fragment.listView.setPullLoadEnable(false);
			CommonHelper.getInstance().showToast(fragment.getActivity(), fragment.doctorResult.getMsg());
			switch (type) {
			case 1:
				fragment.listView.stopRefresh();
				break;
			case 2:
				fragment.listView.stopLoadMore();
				break;
			}
		}
	}
}
