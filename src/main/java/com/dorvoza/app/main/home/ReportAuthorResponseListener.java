/*
 * Volley success callback for the author report request on QuestionsOrDiaryDetailActivity. It
 * shows the server's message as a toast.
 */
package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONException;
import org.json.JSONObject;

class ReportAuthorResponseListener implements Response.Listener {
    final QuestionsOrDiaryDetailActivity activity;

    ReportAuthorResponseListener(QuestionsOrDiaryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the server message from head.msg.
     */
    public void showResponseMessage(JSONObject response) {
        JSONObject head = null;
        // A missing head object or msg key throws JSONException. The exception is only printed, so
        // the user sees nothing.
        try {
            head = response.getJSONObject("head");
            CommonHelper.getInstance().showToast(activity.appContext, head.getString("msg"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object response) {
        showResponseMessage((JSONObject) response);
    }
}
