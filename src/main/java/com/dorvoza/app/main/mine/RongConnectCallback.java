/*
 * Receives the result of the RongIM.connect call made by TokenHttpCallback. Both the error and the
 * success callbacks do nothing.
 */
package com.dorvoza.app.main.mine;

import io.rong.imlib.RongIMClient;

class RongConnectCallback implements RongIMClient.ConnectCallback {
	final TokenHttpCallback owner;

	RongConnectCallback(TokenHttpCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onError(RongIMClient.ConnectCallback.ErrorCode code) {

	}

	@Override
	public void onSuccess(String userId) {

	}

}
