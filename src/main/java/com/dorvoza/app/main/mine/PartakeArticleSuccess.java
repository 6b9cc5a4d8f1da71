/*
 * Applies a parsed page of articles to MinePartakeFragment's list. A loadMode of 1 replaces the
 * adapter contents after a refresh, and any other value appends a page. Afterwards paging is
 * enabled only while a full page arrived and the total count exceeds what the adapter holds. A
 * null parse result shows the server message and stops refreshing.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Articlein;
import com.dorvoza.app.parser.CaseJsonParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

class PartakeArticleSuccess implements Response.Listener<JSONObject> {
	private final int loadMode;
	final MinePartakeFragment fragment;
	PartakeArticleSuccess(MinePartakeFragment fragment, int loadMode) {
		this.fragment = fragment;
		this.loadMode = loadMode;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		// articleResult is passed to the parser and read afterwards for getTotalCount and getMsg.
		List<Articlein> list = CaseJsonParser.parseArticleList(fragment.articleResult, response);
		if (list != null) {
			if (loadMode == 1) {
				fragment.articleAdapter.setArticles(list);
				fragment.articleAdapter.notifyDataSetChanged();
				fragment.listView.stopRefresh();
				// An empty refresh swaps in an EmptyStateAdapter showing the no-data text in place
				// of the article adapter.
				if (list.size() == 0) {
					String emptyText = fragment.getResources().getString(R.string.have_no_data);
					EmptyStateAdapter emptyAdapter = new EmptyStateAdapter(fragment.getActivity(), emptyText);
					fragment.listView.setPullLoadEnable(false);
					fragment.listView.setAdapter(emptyAdapter);
				} else {
					fragment.listView.setAdapter(fragment.articleAdapter);
				}
			} else {
				fragment.listView.stopLoadMore();
				fragment.articleAdapter.addArticles(list);
				fragment.articleAdapter.notifyDataSetChanged();
			}
			// A full page is 20 items. For example, a page of 15 items, or a total of 40 with 40
			// already in the adapter, turns paging off.
			if (list.size() < 20 || fragment.articleResult.getTotalCount() <= fragment.articleAdapter.getCount()) {
				fragment.listView.setPullLoadEnable(false);
			} else {
				fragment.listView.setPullLoadEnable(true);
			}
		} else {
			CommonHelper.getInstance().showToast(fragment.getActivity(), fragment.articleResult.getMsg());
			fragment.listView.setPullLoadEnable(false);
			fragment.listView.stopRefresh();
		}
	}
}
