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
		// Parses the response; only one that gave the project list is cached under "project_json"
		// with the select-project setting true, so a bad one is asked for again. Then hides loading.
		activity.parseProjects(response);
		if (activity.projectAdapter != null) {
			SelectPublicProjectActivity.appConfig.put("project_json", response);
			SystemSettings.getInstance().setPublishSelectProject(activity, true);
		}
		activity.hideLoading();
	}

}
