/*
 * Reports the result of a user page operation as a toast: head.code 1 shows the operate_success
 * text, and any other code shows head.msg.
 */
package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONObject;

class UserIndexResponseListener implements Response.Listener<JSONObject> {

	final UserIndexActivity activity;

	UserIndexResponseListener(UserIndexActivity activity) {
		this.activity = activity;
	}

	public void handleUserIndexResponse(JSONObject jsonObject) {
		try {
			int code = jsonObject.getJSONObject("head").getInt(
					"code");
			if (code == 1) {
				CommonHelper
						.getInstance()
						.showToast(
								activity.appContext,
								activity.getResources().getString(
										R.string.operate_success));
			} else {
				CommonHelper
						.getInstance()
						.showToast(
								activity.appContext,
								jsonObject.getJSONObject("head")
										.getString("msg"));
			}
		} catch (Exception e) {
			// A reply that lacks head, code or msg is only printed, with no toast, and the finally
			// block still hides the loading indicator.
			e.printStackTrace();
		} finally {
			activity.hideLoading();
		}
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleUserIndexResponse(jsonObject);
	}
}
