/*
 * Volley error listener for RegisterActivity's code request: it shows the error text as a toast
 * and hides the loading indicator, leaving the get-code button untouched.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class RegisterSendError implements Response.ErrorListener {
	final RegisterActivity activity;
	RegisterSendError(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(activity.appContext, error.toString());
		activity.hideLoading();
	}
}
