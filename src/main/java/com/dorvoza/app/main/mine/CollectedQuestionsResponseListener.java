/*
 * Parses a collected-questions page with CaseJsonParser.parseUserCaseList into
 * fragment.askedResult and updates askedAdapter. Type 1 replaces the list after a refresh, and any
 * other value appends after a load-more. The request url given at construction is used only for
 * logging, alongside the raw JSON.
 */
package com.dorvoza.app.main.mine;

import android.util.Log;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.parser.CaseJsonParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

class CollectedQuestionsResponseListener implements Response.Listener<JSONObject> {
	final MineCollenctionFragment fragment;
	private final String url;
	private final int type;

	CollectedQuestionsResponseListener(MineCollenctionFragment fragment,
			String url, int type) {
		this.fragment = fragment;
		this.url = url;
		this.type = type;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleCollectedQuestionsResponse(response);
	}

	public void handleCollectedQuestionsResponse(JSONObject response) {
		Log.e("我的收藏问答url", url);
		Log.e("我的收藏问答json", response.toString());
		List<Case> askedCases = CaseJsonParser.parseUserCaseList(
				fragment.askedResult, response);
		// Null from the parser signals failure. In that case askedResult's message is toasted and
		// paging stops.
		if (askedCases != null) {
			if (type == 1) {
				fragment.askedAdapter.setCases(askedCases);
				fragment.askedAdapter.notifyDataSetChanged();
				fragment.listView.stopRefresh();
				// Only a refresh can show the empty state: an EmptyStateAdapter with the no-data
				// hint replaces askedAdapter, which a later non-empty refresh puts back.
				if (askedCases.size() == 0) {
					String hintText = fragment.getResources().getString(
							R.string.have_no_data);
					EmptyStateAdapter mEmptyStateAdapter = new EmptyStateAdapter(
							fragment.getActivity(), hintText);
					fragment.listView.setPullLoadEnable(false);
					fragment.listView.setAdapter(mEmptyStateAdapter);
				} else {
					fragment.listView.setAdapter(fragment.askedAdapter);
				}
			} else {
				fragment.listView.stopLoadMore();
				fragment.askedAdapter.addCases(askedCases);
				fragment.askedAdapter.notifyDataSetChanged();
			}
			// Example: a load-more returns 20 questions, askedResult reports 60 and the adapter
			// now holds 40, so the footer stays enabled. Twelve questions would disable it.
			if (askedCases.size() >= 20
					&& fragment.askedResult.getTotalCount() > fragment.askedAdapter
							.getCount()) {
				fragment.listView.setPullLoadEnable(true);
			} else {
				fragment.listView.setPullLoadEnable(false);
			}
		} else {
			CommonHelper.getInstance().showToast(fragment.getActivity(),
					fragment.askedResult.getMsg());
			fragment.listView.setPullLoadEnable(false);
			fragment.listView.stopRefresh();
		}
	}

}
