/*
 * Receives the password-recovery response and checks it with ApiService against activity.result.
 * It then posts a FindPwdResultRunnable on the activity's handler, which acts on the boolean
 * outcome.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.dorvoza.app.parser.ApiService;

import org.json.JSONObject;

class FindPwdResponseListener implements Response.Listener<JSONObject> {
	final FindPwdActivity activity;

	FindPwdResponseListener(FindPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleFindPwdResponse(response);
	}

	public void handleFindPwdResponse(JSONObject response) {
		boolean success = ApiService.getInstance().checkResult(response,
				activity.result);
		activity.handler.post(new FindPwdResultRunnable(this, success));
	}

}
