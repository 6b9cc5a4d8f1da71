/*
 * Handles a failed Volley login request. It ignores the error details, shows the fixed login_error
 * string as a toast and hides the loading indicator.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.R;
import com.dorvoza.app.util.CommonHelper;

class LoginErrorListener implements Response.ErrorListener {
	final LoginActivity activity;

	LoginErrorListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(activity.appContext,
				activity.getResources().getString(R.string.login_error));
		activity.hideLoading();
	}

}
