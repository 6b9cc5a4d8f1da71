/*
 * Volley error listener for UpdateMineInfo that shows the error text as a toast and changes
 * nothing else on the screen.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class UpdateInfoError implements Response.ErrorListener {
	final UpdateMineInfo info;
	UpdateInfoError(UpdateMineInfo info) {
		this.info = info;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(info.appContext, error.toString());
	}
}
