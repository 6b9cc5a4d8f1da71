/*
 * Shows a failed Volley request on the doctor selection screen as a toast of the error's message,
 * using the activity's appContext. Nothing else on the screen is changed.
 */
package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class SelectPublishDoctorErrorListener implements Response.ErrorListener {

	final SelectPublishDoctorActivity activity;

	SelectPublishDoctorErrorListener(SelectPublishDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(activity.appContext,
				error.getMessage());
	}
}
