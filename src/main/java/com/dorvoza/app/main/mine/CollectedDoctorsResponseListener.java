/*
 * Parses a collected-doctors page into fragment.doctorResult and updates doctorAdapter. Type 1
 * replaces the doctors after a refresh, type 2 appends after a load-more, and any other value
 * skips the adapter update. Unlike the case and question listeners, the empty check runs in every
 * mode, so an empty load-more page also swaps in the no-data EmptyStateAdapter.
 */
package com.dorvoza.app.main.mine;

import android.util.Log;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.parser.DoctorParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

class CollectedDoctorsResponseListener implements Response.Listener<JSONObject> {
	final MineCollenctionFragment fragment;
	private final int type;

	CollectedDoctorsResponseListener(MineCollenctionFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleCollectedDoctorsResponse(response);
	}

	public void handleCollectedDoctorsResponse(JSONObject response) {
		Log.e("我的收藏医生Json", response.toString());
		List<Doctor> doctors = DoctorParser.parseDoctorList(
				fragment.doctorResult, response);
		if (doctors != null) {
			if (type == 1) {
				fragment.doctorAdapter.setDoctors(doctors);
				fragment.doctorAdapter.notifyDataSetChanged();
				fragment.listView.stopRefresh();
			} else if (type == 2) {
				fragment.listView.stopLoadMore();
				fragment.doctorAdapter.addDoctors(doctors);
				fragment.doctorAdapter.notifyDataSetChanged();
			}
			// This check runs after the adapter update. doctorAdapter is put back on the list only
			// by a non-empty type 1 page.
			if (doctors.size() == 0) {
				String hintText = fragment.getResources().getString(
						R.string.have_no_data);
				EmptyStateAdapter mEmptyStateAdapter = new EmptyStateAdapter(
						fragment.getActivity(), hintText);
				fragment.listView.setPullLoadEnable(false);
				fragment.listView.setAdapter(mEmptyStateAdapter);
			} else if (type == 1) {
				fragment.listView.setAdapter(fragment.doctorAdapter);
			}
			// Load-more is re-enabled only for a page of at least 20 doctors while doctorResult's
			// total exceeds the adapter count. Example: 20 received, total 30, 20 held.
			if (doctors.size() >= 20
					&& fragment.doctorResult.getTotalCount() > fragment.doctorAdapter
							.getCount()) {
				fragment.listView.setPullLoadEnable(true);
			} else {
				fragment.listView.setPullLoadEnable(false);
			}
		} else {
			fragment.listView.setPullLoadEnable(false);
			fragment.listView.stopRefresh();
			CommonHelper.getInstance().showToast(fragment.getActivity(),
					fragment.doctorResult.getMsg());
		}

	}
}
