/*
 * Handles a case-list page response for the hospital details fragment. It parses the cases into
 * fragment.caseResult, then replaces the adapter's cases on type 1 (stopping refresh) or appends
 * them on type 2 (stopping load-more). It then decides whether load-more stays on, and shows an
 * empty-state adapter for an empty first page or a failed parse.
 */
package com.dorvoza.app.main.home;

import android.util.Log;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.parser.HospitalJsonParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

class CaseListListener implements Response.Listener<JSONObject> {
	final HospitalDetailsPagerFragment fragment;

	CaseListListener(HospitalDetailsPagerFragment hospitalDetailsPagerFragment, int type) {
		this.fragment = hospitalDetailsPagerFragment;
		this.type = type;
	}

	private final int type;

	@Override
	public void onResponse(JSONObject response) {
		handleCases(response);
	}

	public void handleCases(JSONObject response) {
		Log.e("医院案例", response.toString());
		List<Case> cases = HospitalJsonParser.parseCases(response, fragment.caseResult);
		if (cases != null) {
			// Any type other than 1 or 2 leaves the adapter and the list indicators untouched.
			if (type == 1) {
				fragment.caseAdapter.setCases(cases);
				fragment.caseAdapter.notifyDataSetChanged();
				fragment.listView.stopRefresh();
			} else if (type == 2) {
				fragment.caseAdapter.addCases(cases);
				fragment.caseAdapter.notifyDataSetChanged();
				fragment.listView.stopLoadMore();
			}
			// An empty first page replaces the case adapter with an empty-state adapter.
			if (cases.size() == 0 && type == 1) {
				EmptyStateAdapter adapter = new EmptyStateAdapter(fragment.getActivity(),
						fragment.getResources().getString(R.string.have_no_data));
				fragment.listView.setAdapter(adapter);
				fragment.listView.setPullLoadEnable(false);
			}
			// Load-more stays on only after a page of at least 20 that leaves the adapter short of
			// the total. With a total of 45, pages of 20 and 20 keep it on, and a third page of 5
			// turns it off.
			if (cases.size() >= 20 && fragment.caseAdapter.getCount() < fragment.caseResult.getTotalCount()) {
				fragment.listView.setPullLoadEnable(true);
			} else {
				fragment.listView.stopLoadMore();
				fragment.listView.setPullLoadEnable(false);
			}
		} else {
			// The parser returning null counts as failure: the list shows the empty state and the
			// message left in caseResult is toasted.
			EmptyStateAdapter adapter = new EmptyStateAdapter(fragment.getActivity(),
					fragment.getResources().getString(R.string.have_no_data));
			fragment.listView.setAdapter(adapter);
			fragment.listView.setPullLoadEnable(false);
			CommonHelper.getInstance().showToast(fragment.getActivity(), fragment.caseResult.getMsg());
		}
	}
}
