/*
 * Callback passed to RongIM.connect by TokenCallback once a chat token arrives; it keeps the
 * TokenCallback that created it.
 */
package com.dorvoza.app;

import io.rong.imlib.RongIMClient;

class RongConnectListener implements RongIMClient.ConnectCallback {
    @Override
    public void onSuccess(String resultUserId) {
    }

    @Override
    public void onError(ErrorCode errorCode) {
        
    }

    final TokenCallback tokenCallback;

    RongConnectListener(TokenCallback tokenCallback) {
        this.tokenCallback = tokenCallback;
    }
}
