/*
 * Handles the reply to RegisterActivity's verification-code request. A non-null body string
 * becomes verificationCode and a sent toast appears. The get-code button is then disabled before
 * countdownRunnable is run once to start ticking.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.parser.ApiService;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONObject;

class RegisterSendSuccess implements Response.Listener<JSONObject> {
	final RegisterActivity activity;
	RegisterSendSuccess(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		String code = ApiService.getInstance().getBodyAsString(response, activity);
		if (code != null) {
			activity.verificationCode = code;
			CommonHelper.getInstance().showToast(activity.appContext, activity.getResources().getString(R.string.send_success));
			activity.getCodeButton.setBackgroundResource(R.drawable.btn_yzm);
			activity.getCodeButton.setEnabled(false);
			activity.countdownRunnable.run();
		}
		// Hidden on every reply, including when no code was returned.
		activity.hideLoading();
	}
}
