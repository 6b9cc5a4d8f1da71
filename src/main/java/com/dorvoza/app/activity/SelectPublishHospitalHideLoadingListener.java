/*
 * Hides the hospital screen's loading indicator when a Volley request fails. It shows no message,
 * and the error object is ignored.
 */
package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SelectPublishHospitalHideLoadingListener implements Response.ErrorListener {

	final SelectPublishHospitalActivity activity;

	SelectPublishHospitalHideLoadingListener(SelectPublishHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError arg0) {
		activity.hideLoading();
	}
}
