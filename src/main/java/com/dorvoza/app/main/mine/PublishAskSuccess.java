/*
 * Volley success callback for the ask list of MinePublishFragment. It parses Case rows into
 * askAdapter, with askResult filled alongside, and updates the list view's refresh state, its
 * adapter and its load more flag.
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

class PublishAskSuccess implements Response.Listener<JSONObject> {
	/**
	 * 1 replaces the rows on a refresh; any other value appends them as a load more.
	 */
	private final int loadMode;
	final MinePublishFragment fragment;
	PublishAskSuccess(MinePublishFragment fragment, int loadMode) {
		this.fragment = fragment;
		this.loadMode = loadMode;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		List<Case> list = CaseJsonParser.parseCaseList(fragment.askResult, response);
		if (list != null) {
			if (loadMode == 1) {
				fragment.askAdapter.setCases(list);
				fragment.askAdapter.notifyDataSetChanged();
				fragment.listView.stopRefresh();
				// An empty first page swaps in a have_no_data placeholder; otherwise askAdapter is
				// set again in case the placeholder was showing.
				if (list.size() == 0) {
					String emptyText = fragment.getResources().getString(R.string.have_no_data);
					EmptyStateAdapter emptyAdapter = new EmptyStateAdapter(fragment.getActivity(), emptyText);
					fragment.listView.setPullLoadEnable(false);
					fragment.listView.setAdapter(emptyAdapter);
				} else {
					fragment.listView.setAdapter(fragment.askAdapter);
				}
			} else {
				fragment.listView.stopLoadMore();
				fragment.askAdapter.addCases(list);
				fragment.askAdapter.notifyDataSetChanged();
			}
			// Load more turns off for a short page or once the rows held reach the total. A page
			// of 20 with a total of 25 and 20 rows held keeps it on.
			if (list.size() < 20 || fragment.askResult.getTotalCount() <= fragment.askAdapter.getCount()) {
				fragment.listView.setPullLoadEnable(false);
			} else {
				fragment.listView.setPullLoadEnable(true);
			}
		} else {
			CommonHelper.getInstance().showToast(fragment.getActivity(), fragment.askResult.getMsg());
			fragment.listView.setPullLoadEnable(false);
			fragment.listView.stopRefresh();
		}
	}
}
