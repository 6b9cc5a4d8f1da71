/*
 * Handles the RongIM token reply requested by LoginActivity. Gson maps it to JsonTokenModel, and
 * if the head code is 1 the body is passed as the token to RongIM.connect with a
 * RongConnectCallback.
 */
package com.dorvoza.app.main.mine;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dorvoza.app.model.json.JsonTokenModel;

import io.rong.imkit.RongIM;

class TokenHttpCallback extends RequestCallBack<String> {
	final LoginActivity activity;

	TokenHttpCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException error, String msg) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		Gson gson = new Gson();
		JsonTokenModel tokenModel = gson.fromJson(responseInfo.result,
				JsonTokenModel.class);
		if (tokenModel.getHead().getCode() == 1) {
			// An exception thrown by connect is printed and not rethrown. A failed HTTP request
			// does nothing at all.
			try {
				RongIM.connect(tokenModel.getBody(), new RongConnectCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
