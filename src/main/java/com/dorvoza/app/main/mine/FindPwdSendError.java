/*
 * Volley error callback for FindPwdActivity's send request. It reports the error and clears the
 * loading state.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class FindPwdSendError implements Response.ErrorListener {
	final FindPwdActivity activity;

	FindPwdSendError(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(activity.appContext, error.getMessage());
		// This runs on every failure, so the loading indicator never stays up after an error.
		activity.hideLoading();
	}
}
