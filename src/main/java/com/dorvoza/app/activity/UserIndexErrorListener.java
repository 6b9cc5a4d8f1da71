/*
 * When a request for the user page fails, shows the error's toString as a toast and hides the
 * loading indicator. The toString text starts with the exception's class name.
 */
package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class UserIndexErrorListener implements Response.ErrorListener {

	final UserIndexActivity activity;

	UserIndexErrorListener(UserIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(activity.appContext,
				error.toString());
		activity.hideLoading();
	}
}
