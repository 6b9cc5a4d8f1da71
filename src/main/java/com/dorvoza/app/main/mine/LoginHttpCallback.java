/*
 * Handles the xUtils login reply for LoginActivity: Gson maps the JSON string to JsonUserLogin,
 * and a head code of 1 means success. On success it requests the RongIM token for the returned cid
 * and saves the profile through SystemSettings. It then broadcasts RESULT_CODE 3 on
 * activity.actionFlagKey and leaves the screen.
 */
package com.dorvoza.app.main.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dorvoza.app.MebApplication;
import com.dorvoza.app.model.json.JsonUserLogin;
import com.dorvoza.app.model.json.JsonUserLoginBody;
import com.dorvoza.app.util.CommonHelper;
import com.dorvoza.app.util.SystemSettings;

class LoginHttpCallback extends RequestCallBack<String> {
	final LoginActivity activity;

	LoginHttpCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		CommonHelper.getInstance().showToast(activity.appContext, msg);
		activity.hideLoading();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Gson gson = new Gson();
		JsonUserLogin jLogin = gson.fromJson(responseInfo.result,
				JsonUserLogin.class);
		Log.e("登陆json", responseInfo.result);
		activity.hideLoading();
		// The head message is toasted afterwards in both outcomes, so a failed login only shows
		// the server's message.
		if (jLogin.getHead().getCode() == 1) {
			JsonUserLoginBody body = jLogin.getBody();
			activity.requestRongToken(body.getCid());
			// The stored display name is the nickname, falling back to cname when the nickname is
			// null or empty.
			SystemSettings.getInstance().setLoginInfo(
					MebApplication.appContext, body.getCid(),
					TextUtils.isEmpty(body.getNickname()) ? body.getCname()
							: body.getNickname(), body.getHeadimg(),
					body.getAge(), body.getSex(), body.getSignature(),
					body.getAreaname(), body.getAid(), body.getIstalent(),
					activity.logType());
			Intent intent = new Intent();
			intent.setAction(activity.actionFlagKey);
			intent.putExtra("RESULT_CODE", 3);
			activity.sendBroadcast(intent);
			activity.onBackPressed();
			
		}
		CommonHelper.getInstance().showToast(
				activity.getApplicationContext(), jLogin.getHead().getMsg());

	}

}
