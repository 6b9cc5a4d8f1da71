/*
 * Volley success callback for the diary list of MinePublishFragment. It logs the reply, parses
 * client Case rows into diaryAdapter with diaryResult filled alongside, and updates the list
 * view's refresh state, its adapter and its load more flag.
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

class PublishDiarySuccess implements Response.Listener<JSONObject> {
	private final int loadMode;

	final MinePublishFragment fragment;
	PublishDiarySuccess(MinePublishFragment fragment, int loadMode) {
		this.fragment = fragment;
		this.loadMode = loadMode;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		Log.e("我的发表case" ,response.toString());
		// A null list means parsing failed, and diaryResult then holds the message that the toast
		// below shows.
		List<Case> list = CaseJsonParser.parseClientCaseList(fragment.diaryResult, response);
		if (list != null) {
			if (loadMode == 1) {
				fragment.diaryAdapter.setCases(list);
				fragment.diaryAdapter.notifyDataSetChanged();
				fragment.listView.stopRefresh();
				// Only a refresh checks for emptiness; an empty load-more page adds nothing and
				// then turns load more off below.
				if (list.size() == 0) {
					String empty = fragment.getResources().getString(R.string.have_no_data);
					EmptyStateAdapter emptyAdapter = new EmptyStateAdapter(fragment.getActivity(), empty);
					fragment.listView.setPullLoadEnable(false);
					fragment.listView.setAdapter(emptyAdapter);
				} else {
					fragment.listView.setAdapter(fragment.diaryAdapter);
				}
			} else {
				fragment.listView.stopLoadMore();
				fragment.diaryAdapter.addCases(list);
				fragment.diaryAdapter.notifyDataSetChanged();
			}
			// For example, a total of 45 with 40 rows held after a full page of 20 keeps load more
			// on; once 45 rows are held it turns off.
			if (list.size() < 20 || fragment.diaryResult.getTotalCount() <= fragment.diaryAdapter.getCount()) {
				fragment.listView.setPullLoadEnable(false);
			} else {
				fragment.listView.setPullLoadEnable(true);
			}
		} else {
			CommonHelper.getInstance().showToast(fragment.getActivity(), fragment.diaryResult.getMsg());
			fragment.listView.setPullLoadEnable(false);
			fragment.listView.stopRefresh();
		}
	}
}
