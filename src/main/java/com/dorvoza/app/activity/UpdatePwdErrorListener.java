/*
 * When the password change request fails, shows a fixed toast, hides the loading indicator and
 * empties both password fields.
 */
package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class UpdatePwdErrorListener implements Response.ErrorListener {

	final UpdatePwdActivity activity;

	UpdatePwdErrorListener(UpdatePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(activity.appContext, "修改密码失败");
		activity.hideLoading();

		activity.oldPwdEdit.setText("");
		activity.newPwdEdit.setText("");
	}
}
