/*
 * Handles the chat-token reply from MainActivity.requestRongToken: Gson parses the text into
 * JsonTokenModel, and when the head code is 1 the body is passed as the token to RongIM.connect
 * with a RongConnectListener. Any other code, or a failed request, leaves the client unconnected.
 */
package com.dorvoza.app;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dorvoza.app.model.json.JsonTokenModel;

import io.rong.imkit.RongIM;

class TokenCallback extends RequestCallBack<String> {
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        Gson gson = new Gson();
        JsonTokenModel tokenModel = gson.fromJson(json, JsonTokenModel.class);
        if(tokenModel.getHead().getCode() == 1) {
            //step2 获取token后连接服务器
            try {
                // An exception from connect is printed and not rethrown, so this callback always
                // returns normally.
                RongIM.connect(tokenModel.getBody(), new RongConnectListener(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(HttpException exception, String message) {
    }

    final MainActivity mainActivity;

    TokenCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
