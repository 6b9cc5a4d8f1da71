/*
 * Shows a failed Volley request from the start screen as a toast of the error's message, using the
 * activity's appContext.
 */
package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class StartActivityErrorListener implements Response.ErrorListener {

	final StartActivity activity;

	StartActivityErrorListener(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(activity.appContext,
				error.getMessage());
	}
}
