package com.dorvoza.app.main.event;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class EventInfoErrorListener implements Response.ErrorListener {
	final EventInfoFragment fragment;
	EventInfoErrorListener(EventInfoFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		// Every request failure stops the refresh, disables load-more and is shown as a toast with
		// the VolleyError's toString text.
		fragment.listView.setPullLoadEnable(false);
		fragment.listView.stopRefresh();
		CommonHelper.getInstance().showToast(fragment.getActivity(), error.toString());
	}
}
