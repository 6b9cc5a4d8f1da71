/*
 * Parses a Volley reply into Case items with CaseApi, passing along the fragment's activityResult,
 * and hands the resulting list to the fragment's addNewCaseItems.
 */
package com.dorvoza.app.fragment;

import com.android.volley.Response;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.parser.CaseApi;

import java.util.List;

import org.json.JSONObject;

class HomeCaseResponseListener implements Response.Listener {
    final HomeFragment fragment;

    HomeCaseResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }


    public void onResponse(Object response) {
        List<Case> addCaseList = new CaseApi().parseCaseList(this.fragment.activityResult, (JSONObject) response);
        // Only a null list is skipped; an empty list is still passed on.
        if (addCaseList != null) {
            this.fragment.addNewCaseItems(addCaseList);
        }
    }
}
