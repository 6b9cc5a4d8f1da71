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
		activity.parseCities(jsonObject);

		// Only a reply that gave the city buttons is cached under "city_json", so a bad one is
		// asked for again on the next visit.
		if (!activity.areaButtons.isEmpty()) {
			SelectPublishHospitalActivity.appConfig.put("city_json", jsonObject);
			SystemSettings.getInstance().setPublishSelectHospital(activity, true);
		}

		activity.hideLoading();
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleCityResponse(jsonObject);
	}
}
