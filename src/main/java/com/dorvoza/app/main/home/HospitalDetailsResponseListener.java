/*
 * Handles the hospital details reply. The parser builds the hospital and fills activity.result,
 * and loading is hidden either way; the hospital is then shown, or the server message is toasted
 * when parsing gives null.
 */
package com.dorvoza.app.main.home;

import android.util.Log;

import com.android.volley.Response;
import com.dorvoza.app.parser.HospitalJsonParser;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONObject;

class HospitalDetailsResponseListener implements Response.Listener<JSONObject>{
    final HospitalDetailsActivity activity;

    HospitalDetailsResponseListener(HospitalDetailsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.i("医院详情", response.toString());
        activity.hospital = HospitalJsonParser.parseHospital(response, activity.result);
        activity.hideLoading();
        if(activity.hospital != null){
            activity.showHospital(activity.hospital);
            // Tabs are built only after showHospital, and only for a hospital that parsed.
            activity.initTabs();
        } else {
            CommonHelper.getInstance().showToast(activity.appContext, activity.result.getMsg());
        }
    }
}
