/*
 * A Volley error listener that ignores every error, so a failed request gives no feedback.
 */
package com.dorvoza.app.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {
	final CommonHelper owner;

	EmptyErrorListener(CommonHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
