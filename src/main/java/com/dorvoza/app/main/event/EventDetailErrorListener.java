/*
 * Volley error listener that keeps a reference to an EventDetailActivity; its onErrorResponse
 * callback has an empty body.
 */
package com.dorvoza.app.main.event;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EventDetailErrorListener implements Response.ErrorListener {
    final EventDetailActivity activity;
    EventDetailErrorListener(EventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
