package com.dorvoza.app.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed collect-state request leaves the item shown as not collected; nothing is shown.
 */
class CollectStateErrorListener implements Response.ErrorListener {
	final CommonHelper owner;

	CollectStateErrorListener(CommonHelper owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
