package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.dorvoza.app.util.SystemSettings;

import org.json.JSONObject;

class SelectPublishHospitalCityListener implements Response.Listener<JSONObject> {

	final SelectPublishHospitalActivity activity;

	SelectPublishHospitalCityListener(SelectPublishHospitalActivity activity) {
		this.activity = activity;
	}

	public void handleCityResponse(JSONObject jsonObject) {
		// The raw JSON is cached under "city_json" before parsing, so it stays cached even if
		// parsing throws.
		SelectPublishHospitalActivity.appConfig.put("city_json", jsonObject);
		activity.parseCities(jsonObject);

		SystemSettings.getInstance().setPublishSelectHospital(activity, true);

		activity.hideLoading();
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleCityResponse(jsonObject);
	}
}
