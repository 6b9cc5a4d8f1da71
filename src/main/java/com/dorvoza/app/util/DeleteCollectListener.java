/*
 * Volley listener that parses the delete-collect reply with Gson and tells the shared
 * CommonHelper.cancelListener about a successful removal before showing the server's text.
 */
package com.dorvoza.app.util;

import android.content.Context;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.dorvoza.app.model.json.JsonIntBodyMsgModel;

import org.json.JSONObject;

/**
 * Handles replies to deleteCollect. Code 1 notifies cancelListener when one is set, and the server
 * message is toasted for every reply.
 */
class DeleteCollectListener implements Response.Listener {
	final CommonHelper owner;
	private final Context context;

	DeleteCollectListener(CommonHelper owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void handleResponse(JSONObject response) {
		JsonIntBodyMsgModel jso = new Gson().fromJson(response.toString(),
		        JsonIntBodyMsgModel.class);
		// The listener is told before the toast, and only on code 1.
		if ((jso.getHead().getCode() == 1) && (CommonHelper.cancelListener != null)) {
			CommonHelper.cancelListener.onCancelChange();
		}
		// Failures are shown to the user through the same msg field.
		this.owner.showToast(this.context, jso.getHead().getMsg());
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((JSONObject) response);
	}
}
