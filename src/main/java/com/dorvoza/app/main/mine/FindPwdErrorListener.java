package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class FindPwdErrorListener implements Response.ErrorListener {
	final FindPwdActivity activity;

	FindPwdErrorListener(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(activity.appContext, error.getMessage());
		activity.hideLoading();
	}
}
