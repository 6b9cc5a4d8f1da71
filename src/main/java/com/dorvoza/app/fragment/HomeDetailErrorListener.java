/*
 * When a request fails, shows the Volley error's string form as a toast on the host fragment's
 * activity.
 */
package com.dorvoza.app.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class HomeDetailErrorListener implements Response.ErrorListener {

    final HomeFragment fragment;

    HomeDetailErrorListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onErrorResponse(VolleyError error) {
        CommonHelper.getInstance().showToast(this.fragment.getActivity(), error.toString());
    }


}
