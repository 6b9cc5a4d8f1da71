/*
 * Handles the server's reply to a password change. Code 1 shows a fixed toast, broadcasts the
 * activity's actionFlagKey action with RESULT_CODE 3 and finishes every activity held by
 * ActivityStack. Any other code shows head.msg as a toast, and a reply that cannot be parsed shows
 * the analysis_error text.
 */
package com.dorvoza.app.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.dorvoza.app.ActivityStack;
import com.dorvoza.app.R;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONException;
import org.json.JSONObject;

class UpdatePwdResponseListener implements Response.Listener<JSONObject> {

	final UpdatePwdActivity activity;

	UpdatePwdResponseListener(UpdatePwdActivity activity) {
		this.activity = activity;
	}

	public void handleUpdatePwdResponse(JSONObject jsonObject) {
		try {
			JSONObject head = jsonObject.getJSONObject("head");
			int code = head.getInt("code");
			if (code == 1) {
				CommonHelper.getInstance().showToast(activity.appContext,
						"修改密码成功");
				final Intent intent = new Intent();
				intent.setAction(activity.actionFlagKey);
				intent.putExtra("RESULT_CODE", 3);
				activity.sendBroadcast(intent);
				ActivityStack.getInstance().finishAll();
			} else {
				CommonHelper.getInstance().showToast(activity.appContext,
						jsonObject.getJSONObject("head").getString("msg"));
			}
		} catch (JSONException e) {
			CommonHelper.getInstance().showToast(activity.appContext, activity.getResources().getString(R.string.analysis_error));
			e.printStackTrace();
		} finally {
			// This runs after success, a server error and a parse error alike, so the loading
			// indicator is hidden and both password fields are cleared in each case.
			activity.hideLoading();

			activity.oldPwdEdit.setText("");
			activity.newPwdEdit.setText("");
		}
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleUpdatePwdResponse(jsonObject);
	}
}
