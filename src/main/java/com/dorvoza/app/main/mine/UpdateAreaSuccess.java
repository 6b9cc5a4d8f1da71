/*
 * Parses the area reply with Gson into JsonAreaModel. A head code of 1 loads the body's tag list
 * into provinceList and calls onProvinceSelected. It then shows the area dialog and marks it as
 * shown. Any other code toasts the head message and leaves the dialog closed.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.dorvoza.app.model.json.JsonAreaModel;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONObject;

class UpdateAreaSuccess implements Response.Listener<JSONObject> {
	final UpdateMineInfo info;
	UpdateAreaSuccess(UpdateMineInfo info) {
		this.info = info;
	}
	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		Gson gson = new Gson();
		JsonAreaModel result = gson.fromJson(response.toString(), JsonAreaModel.class);
		if (result.getHead().getCode() == 1) {
			info.provinceList = result.getBody().getTag();
			info.onProvinceSelected();
			info.areaDialog.show();
			info.areaDialogShown = true;
		} else {
			CommonHelper.getInstance().showToast(info.getApplicationContext(), result.getHead().getMsg());
		}
	}
}
