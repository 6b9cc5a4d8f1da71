/*
 * Parses a Volley reply into Case items with CaseJsonParser's quiet parser, using the fragment's
 * questionResult, logs the raw JSON, and passes the resulting list to the fragment's addCaseItems.
 */
package com.dorvoza.app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.parser.CaseJsonParser;

import java.util.List;

import org.json.JSONObject;

class HomeQuestionResponseListener implements Response.Listener {
    final HomeFragment fragment;

    HomeQuestionResponseListener(HomeFragment fragment) {
        this.fragment = fragment;
    }


    public void onResponse(Object response) {
        List<Case> addQuestions = CaseJsonParser.parseCaseListQuiet(this.fragment.questionResult, (JSONObject) response);
        Log.e("问答json", response.toString());
        // Both a null list and an empty list are skipped.
        if ((addQuestions != null) && (addQuestions.size() > 0)) {
            this.fragment.addCaseItems(addQuestions);
        }
    }
}
