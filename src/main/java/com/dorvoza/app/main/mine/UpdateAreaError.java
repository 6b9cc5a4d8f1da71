/*
 * Receives Volley request errors on behalf of an UpdateMineInfo screen, keeping a reference to
 * that screen.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateAreaError implements Response.ErrorListener {
	final UpdateMineInfo info;
	UpdateAreaError(UpdateMineInfo info) {
		this.info = info;
	}
	@Override
	public void onErrorResponse(VolleyError error) {}
}
