/*
 * Volley listener that parses the reply with Gson into JsonIntBodyMsgModel and notifies the shared
 * CommonHelper.statusListener only for a collected item.
 */
package com.dorvoza.app.util;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.dorvoza.app.model.json.JsonIntBodyMsgModel;

import org.json.JSONObject;

/**
 * Handles the collect-state reply {"head":{"code":1,"msg":...},"body":n}: body 1 means the item
 * is collected, which notifies statusListener when one is set. Nothing is shown.
 */
class CollectStateListener implements Response.Listener {
	final CommonHelper owner;

	CollectStateListener(CommonHelper owner) {
		this.owner = owner;
	}

	public void handleResponse(JSONObject response) {
		JsonIntBodyMsgModel jso = new Gson().fromJson(response.toString(),
		        JsonIntBodyMsgModel.class);
		// All three must hold; a body of 0 (not collected) or a failed code leaves the listener
		// untouched.
		if ((jso.getHead().getCode() == 1) && (jso.getBody() == 1) && (CommonHelper.statusListener != null)) {
			CommonHelper.statusListener.onStatusChange();
		}
	}

	@Override
	public void onResponse(Object response) {
		// The request must deliver a JSONObject, since the cast fails on any other type.
		handleResponse((JSONObject) response);
	}
}
