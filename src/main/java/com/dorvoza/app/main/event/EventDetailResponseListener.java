/*
 * Parses a Volley JSON response with Gson into one of two models and passes the parsed body back
 * to the activity; the activity's detailsType picks the model. A head code of 1 counts as success,
 * and the body goes to showEventBody or showEventDetails. Any other code shows the head's message
 * as a toast.
 */
package com.dorvoza.app.main.event;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.dorvoza.app.model.json.EventDetailModel;
import com.dorvoza.app.model.json.EventJsonModel;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONObject;

class EventDetailResponseListener implements Response.Listener<JSONObject> {
    final EventDetailActivity activity;
    EventDetailResponseListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("活动详情json", response.toString());
        Gson gson = new Gson();
        // Only 1011 takes the EventJsonModel branch; every other detailsType value is parsed as
        // EventDetailModel.
        if(activity.detailsType ==1011){
            EventJsonModel eventJson = gson.fromJson(response.toString(), EventJsonModel.class);
            if (eventJson.getHead().getCode() ==1) {

                Log.e("body",eventJson.getBody().getActivitycontent());
                activity.showEventBody(eventJson.getBody());

            }else{
                // The toast uses the application context and shows the server's message text
                // unchanged.
                CommonHelper.getInstance().showToast(activity.getApplicationContext(),
                        eventJson.getHead().getMsg());
            }
        }else{
            EventDetailModel artJson = gson.fromJson(response.toString(), EventDetailModel.class);
            if (artJson.getHead().getCode() ==1) {
                Log.e("artJson",artJson.getBody().getArtcontent());
                activity.showEventDetails(artJson.getBody());
            }else{
                CommonHelper.getInstance().showToast(activity.getApplicationContext(),
                        artJson.getHead().getMsg());
            }
        }
    }
}
