/*
 * Volley listener for the reply to an add-collect request: onResponse casts the raw reply and
 * handleResponse reads its head to choose the toast and whether to notify the shared
 * CommonHelper.collectListener.
 */
package com.dorvoza.app.util;

import android.content.Context;

import com.android.volley.Response;
import com.dorvoza.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Code 1 toasts success and notifies collectListener when one is set. Other codes toast the server
 * msg. A reply without head or code is only printed.
 */
class AddCollectListener implements Response.Listener {
	final CommonHelper owner;
	private final Context context;

	AddCollectListener(CommonHelper owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	public void handleResponse(JSONObject response) {
		// JSONObject.toString yields at least "{}", so a parsed reply is compared against the
		// empty string here.
		if (!response.toString().equals("")) {
			try {
				JSONObject head = response.getJSONObject("head");
				if (head.getInt("code") == 1) {
					// The success text comes from the app's resources rather than the server msg.
					this.owner.showToast(this.context, this.context.getResources().getString(
					        R.string.operate_success));
					if (CommonHelper.collectListener != null)
						CommonHelper.collectListener.collectOnchange();
				} else {
					this.owner.showToast(this.context, head.getString("msg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			this.owner.showToast(this.context, this.context.getResources().getString(
			        R.string.server_returns_empty));
		}
	}

	@Override
	public void onResponse(Object response) {
		// The request must deliver a JSONObject, since the cast fails on any other type.
		handleResponse((JSONObject) response);
	}
}
