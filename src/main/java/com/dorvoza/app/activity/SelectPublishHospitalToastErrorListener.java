/*
 * Shows a failed Volley request on the hospital screen as a toast of the error's message. Unlike
 * the hide-loading error listener, it leaves the loading indicator as it is.
 */
package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class SelectPublishHospitalToastErrorListener implements Response.ErrorListener {

	final SelectPublishHospitalActivity activity;

	SelectPublishHospitalToastErrorListener(SelectPublishHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(activity.appContext,
				error.getMessage());
	}
}
