/*
 * Volley success callback for the doctor list of MinePartakeFragment. It parses Doctor rows into
 * doctorAdapter, with doctorResult filled alongside, and sets the list view's refresh state, its
 * adapter and its load more flag.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.parser.DoctorParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

class PartakeDoctorSuccess implements Response.Listener<JSONObject> {
	/**
	 * 1 replaces the rows on a refresh and 2 appends them on a load more; any other value leaves
	 * the adapter untouched.
	 */
	private final int loadMode;
	final MinePartakeFragment fragment;

	PartakeDoctorSuccess(MinePartakeFragment fragment, int loadMode) {
		this.fragment = fragment;
		this.loadMode = loadMode;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		List<Doctor> list = DoctorParser.parseQaDoctorList(fragment.doctorResult, response, 2, "");
		if (list != null) {
			if (loadMode == 1) {
				fragment.doctorAdapter.setDoctors(list);

				fragment.doctorAdapter.notifyDataSetChanged();
				fragment.listView.stopRefresh();
			} else if (loadMode == 2) {
				fragment.listView.stopLoadMore();
				fragment.doctorAdapter.addDoctors(list);
				fragment.doctorAdapter.notifyDataSetChanged();
			}
			// This check runs in both modes, so an empty load-more page also swaps in the
			// have_no_data placeholder and turns load more off.
			if (list.size() == 0) {
				String emptyText = fragment.getResources().getString(R.string.have_no_data);
				EmptyStateAdapter emptyAdapter = new EmptyStateAdapter(fragment.getActivity(), emptyText);
				fragment.listView.setPullLoadEnable(false);
				fragment.listView.setAdapter(emptyAdapter);
			} else if (loadMode == 1) {
				fragment.listView.setAdapter(fragment.doctorAdapter);
			}
			// Load more stays on only for a full page of 20 while the total exceeds the rows held.
			// With a total of 30, a first page of 20 keeps it on and a second page of 10 turns it
			// off.
			if (list.size() < 20 || fragment.doctorResult.getTotalCount() <= fragment.doctorAdapter.getCount()) {
				fragment.listView.setPullLoadEnable(false);
			} else {
				fragment.listView.setPullLoadEnable(true);
			}
		} else {
			fragment.listView.setPullLoadEnable(false);
			fragment.listView.stopRefresh();
			CommonHelper.getInstance().showToast(fragment.getActivity(), fragment.doctorResult.getMsg());
		}
	}
}
