/*
 * A Volley error callback tied to the home fragment; its body is empty, so failed requests produce
 * no visible change.
 */
package com.dorvoza.app.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeErrorListener implements Response.ErrorListener
{
	final HomeFragment homeFragment;
	
	HomeErrorListener(HomeFragment homeFragment)
	{
		this.homeFragment = homeFragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError error)
	{
	}
}
