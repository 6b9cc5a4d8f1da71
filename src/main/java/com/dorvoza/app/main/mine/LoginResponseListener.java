/*
 * Handles the Volley login reply: ApiService.parseClient turns it into a Client. That Client is
 * stored in CurrentClient.client even when it is null, so a failed login clears any earlier
 * client.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.model.Client;
import com.dorvoza.app.parser.ApiService;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.CurrentClient;
import com.dorvoza.app.util.SystemSettings;

import org.json.JSONObject;

class LoginResponseListener implements Response.Listener<JSONObject> {
	final LoginActivity activity;

	LoginResponseListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleLoginResponse(response);
	}

	public void handleLoginResponse(JSONObject response) {
		Client client = ApiService.getInstance().parseClient(response,
				activity.result);
		CurrentClient.client = client;
		// Only when a client was parsed are the typed account and password saved and
		// LoginActivity.handleLoginResult called. Otherwise activity.result's message is toasted.
		if (client != null) {
			// save login credentials
			SystemSettings.getInstance().setLoginCredentials(
					MebApplication.appContext,
					activity.accountInput.getText().toString(), activity.passwordInput.getText()
							.toString());
			activity.handleLoginResult(client);
		} else {
			CommonHelper.getInstance().showToast(activity.appContext,
					activity.result.getMsg());
		}
		activity.hideLoading();
	}

}
