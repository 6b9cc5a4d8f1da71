package com.dorvoza.app.activity;

import com.lidroid.xutils.exception.HttpException;

class SelectProjectHttpCallback extends com.lidroid.xutils.http.a.d<String> {

	final SelectProjectActivity activity;

	SelectProjectHttpCallback(SelectProjectActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both callbacks are empty, so any response or failure is ignored.
	 */
	@Override
	public void a(com.lidroid.xutils.http.d<String> responseInfo) {

	}

	@Override
	public void a(HttpException error, String msg) {
	}
}
