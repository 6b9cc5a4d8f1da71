/*
 * A Volley error listener that shows the error's message to the user as a custom toast, through
 * the owning helper's showToast and the stored context.
 */
package com.dorvoza.app.util;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorToastListener implements Response.ErrorListener {
	final CommonHelper owner;
	private final Context context;

	ErrorToastListener(CommonHelper owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.owner.showToast(this.context, error.getMessage());
	}
}
