package com.dorvoza.app.main.event;

import android.util.Log;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;

import java.util.List;

import org.json.JSONObject;

class EventInfoResponseListener implements Response.Listener<JSONObject> {
	final EventInfoFragment fragment;
	private final int requestType;
	
	/**
	 * requestType 1 replaces the list (refresh) and 2 appends (load more); any other value only
	 * updates the load-more state.
	 */
	EventInfoResponseListener(EventInfoFragment fragment, int requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		Log.e("response", response.toString());
		List articles = fragment.parseArticles(response);
		if (articles != null && articles.size() > 0) {
			//成功获取列表
			switch (requestType) {
			case 1:
				fragment.listView.setAdapter(fragment.adapter);
				fragment.adapter.setArticles(articles);
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.stopRefresh();
				break;
			case 2:
				fragment.adapter.addArticles(articles);
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.stopLoadMore();
				break;
			}
			//判断是否可以继续加载
			if (articles.size() >= 20
					&& fragment.adapter.getCount() < fragment.totalCount) {
				// Load more stays enabled only when a full page of 20 arrived and the adapter
				// holds fewer than totalCount items.
				fragment.listView.setPullLoadEnable(true);
			} else {
				fragment.listView.setPullLoadEnable(false);
			}
		} else {
			// A null or empty refresh swaps in a no-data placeholder adapter; load more is disabled
			// for refresh and load more alike.
			if (requestType == 1) {
				EmptyStateAdapter emptyAdapter = new EmptyStateAdapter(
						fragment.getActivity(), fragment.getResources().getString(R.string.have_no_data));
				fragment.listView.setAdapter(emptyAdapter);
			}
			fragment.listView.setPullLoadEnable(false);
			fragment.listView.stopRefresh();
		}
	}
}
