/*
 * Error listener that ignores every Volley failure; the fragment reference it holds is never read.
 */
package com.dorvoza.app.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeNoopErrorListener implements Response.ErrorListener {


    final HomeFragment fragment;

    HomeNoopErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
    }
}
