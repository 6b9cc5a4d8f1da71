/*
 * Handles a failed collected-questions request for MineCollenctionFragment. It toasts the Volley
 * error text, disables load-more and stops the refresh animation.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class CollectedQuestionsErrorListener implements Response.ErrorListener {
	final MineCollenctionFragment fragment;

	CollectedQuestionsErrorListener(MineCollenctionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(fragment.getActivity(),
				error.toString());
		fragment.listView.setPullLoadEnable(false);
		fragment.listView.stopRefresh();
	}

}
