/*
 * Volley success callback for HomeFragment's event request.
 */
package com.dorvoza.app.fragment;

import com.android.volley.Response;
import com.dorvoza.app.parser.CaseJsonParser;

import org.json.JSONObject;

class HomeEventResponseListener implements Response.Listener {
    final HomeFragment fragment;

    HomeEventResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }


    /**
     * Parses events into the fragment's homeResult. Images are added only when parsing returns a
     * non-null list.
     */
    public void onResponse(Object response) {
        // The parser receives the fragment's homeResult along with the JSON. Its return value is
        // stored on the fragment even when it is null, which overwrites any earlier list.
        this.fragment.events = CaseJsonParser.parseEventList(this.fragment.homeResult, (JSONObject) response);
        if (this.fragment.events != null) {
            this.fragment.addEventImage();
        }
    }
}
