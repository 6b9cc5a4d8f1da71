/*
 * On a failed hospital details request, toasts the Volley error's message through the activity's
 * appContext and hides the activity's loading indicator.
 */
package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class HospitalDetailsErrorListener implements Response.ErrorListener{
    final HospitalDetailsActivity activity;

    HospitalDetailsErrorListener(HospitalDetailsActivity activity){this.activity = activity;}

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonHelper.getInstance().showToast(activity.appContext, error.getMessage());
        activity.hideLoading();
    }
}
