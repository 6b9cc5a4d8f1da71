package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.dorvoza.app.util.SystemSettings;

import org.json.JSONObject;

class ProjectResponseListener implements Response.Listener<JSONObject>{

	final SelectPublicProjectActivity activity;
	
	ProjectResponseListener(SelectPublicProjectActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		// Parses the response, caches it under "project_json", sets the select-project setting to
		// true, then hides loading.
		SelectPublicProjectActivity.access$2400(activity, response);
		SelectPublicProjectActivity.appConfig.put("project_json", response);
		SystemSettings.getInstance().setPublishSelectProject(activity, true);
		activity.hideLoading();
	}

}
