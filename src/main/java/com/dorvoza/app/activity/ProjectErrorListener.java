/*
 * Volley error callback for the public project list screen; it only hides the activity's loading
 * indicator and shows no message.
 */
package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProjectErrorListener implements Response.ErrorListener{

	final SelectPublicProjectActivity activity;
	
	ProjectErrorListener(SelectPublicProjectActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.hideLoading();
	}

}
