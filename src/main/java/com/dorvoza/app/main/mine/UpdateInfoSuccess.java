/*
 * Parses the reply into a Client with ClientJsonParser, passing updateResult along, and hands a
 * non-null Client to fillUserInfo. A null result leaves the screen unchanged and shows no message.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.dorvoza.app.model.Client;
import com.dorvoza.app.parser.ClientJsonParser;

import org.json.JSONObject;

class UpdateInfoSuccess implements Response.Listener<JSONObject> {
	final UpdateMineInfo info;
	UpdateInfoSuccess(UpdateMineInfo info) {
		this.info = info;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
	public void handleResponse(JSONObject response) {
		Client client = new ClientJsonParser().parseClient(info.updateResult, response);
		if (client != null) {
			info.fillUserInfo(client);
		}
	}
}
