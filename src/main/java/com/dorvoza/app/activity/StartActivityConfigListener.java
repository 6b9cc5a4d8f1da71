/*
 * Saves the user id from the start screen's config reply: when head.code is 1, the integer body is
 * stored through SystemSettings.setUid.
 */
package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.util.SystemSettings;

import org.json.JSONObject;

class StartActivityConfigListener implements Response.Listener<JSONObject> {

	final StartActivity activity;

	StartActivityConfigListener(StartActivity activity) {
		this.activity = activity;
	}

	public void handleConfigResponse(JSONObject response) {
		try {
			// A missing key or a wrong type throws and is only printed, so the stored uid stays as
			// it was; {"head":{"code":1},"body":42} stores 42.
			if (response != null
					&& response.getJSONObject("head").getInt("code") == 1) {
				int uid = response.getInt("body");
				SystemSettings.getInstance().setUid(uid,
						MebApplication.appContext);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleConfigResponse(response);
	}
}
