package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CaseDetailIgnoreErrorListener implements Response.ErrorListener {
    final QuestionsOrDiaryDetailActivity activity;

    CaseDetailIgnoreErrorListener(QuestionsOrDiaryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors only hide the loading; the detail screen keeps what it already shows.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.hideLoading();
    }
}
