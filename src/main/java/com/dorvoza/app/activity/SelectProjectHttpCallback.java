/*
 * Receives string responses from an xUtils HTTP request for the project screen. The success and
 * failure callbacks both leave the response and the error unread.
 */
package com.dorvoza.app.activity;

import com.lidroid.xutils.exception.HttpException;

class SelectProjectHttpCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {

	final SelectProjectActivity activity;

	SelectProjectHttpCallback(SelectProjectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {

	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
