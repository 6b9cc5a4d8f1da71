package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CaseListIgnoreErrorListener implements Response.ErrorListener {
    final QuestionsOrDiaryDetailActivity activity;

    CaseListIgnoreErrorListener(QuestionsOrDiaryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored; the comment list stays as it was.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
