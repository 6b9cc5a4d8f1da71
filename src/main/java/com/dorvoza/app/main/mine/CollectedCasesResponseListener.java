/*
 * Parses a collected-cases page into fragment.diaryedResult and updates the list. The type given
 * at construction picks the mode: 1 replaces the adapter's cases after a refresh, and any other
 * value appends them after a load-more. In either mode, load-more stays enabled only while the
 * page was full and the server total exceeds what the adapter holds.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.parser.CaseJsonParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

class CollectedCasesResponseListener implements Response.Listener<JSONObject> {
	final MineCollenctionFragment fragment;
	private final int type;

	CollectedCasesResponseListener(MineCollenctionFragment fragment, int type) {
		this.fragment = fragment;
		this.type = type;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleCollectedCasesResponse(response);
	}

	public void handleCollectedCasesResponse(JSONObject response) {
		List<Case> collectedCases = CaseJsonParser.parseReCaseList(
				fragment.diaryedResult, response);
		// A null list means parsing failed, and the message recorded in diaryedResult is shown
		// instead.
		if (collectedCases != null) {

			if (type == 1) {
				fragment.diaryedAdapter.setCases(collectedCases);
				fragment.diaryedAdapter.notifyDataSetChanged();
				fragment.listView.stopRefresh();
				// An empty first page swaps in an EmptyStateAdapter with the no-data hint. A later
				// non-empty refresh restores diaryedAdapter.
				if (collectedCases.size() == 0) {
					String hintText = fragment.getResources().getString(
							R.string.have_no_data);
					EmptyStateAdapter mEmptyStateAdapter = new EmptyStateAdapter(
							fragment.getActivity(), hintText);
					fragment.listView.setPullLoadEnable(false);
					fragment.listView.setAdapter(mEmptyStateAdapter);
				} else {
					fragment.listView.setAdapter(fragment.diaryedAdapter);
				}
			} else {
				fragment.listView.stopLoadMore();
				fragment.diaryedAdapter.addCases(collectedCases);
				fragment.diaryedAdapter.notifyDataSetChanged();
			}
			// Example: 20 items received, total 45, adapter holds 20, so load-more stays on. Once
			// the adapter holds 45, it turns off.
			if (collectedCases.size() >= 20
					&& fragment.diaryedResult.getTotalCount() > fragment.diaryedAdapter
							.getCount()) {
				fragment.listView.setPullLoadEnable(true);
			} else {
				fragment.listView.setPullLoadEnable(false);
			}
		} else {
			CommonHelper.getInstance().showToast(fragment.getActivity(),
					fragment.diaryedResult.getMsg());
			fragment.listView.setPullLoadEnable(false);
			fragment.listView.stopRefresh();
		}
	}
}
