/*
 * Volley error callback for the author report request on QuestionsOrDiaryDetailActivity. A failure
 * leaves the activity unchanged.
 */
package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReportAuthorErrorListener implements Response.ErrorListener {
    final QuestionsOrDiaryDetailActivity activity;

    ReportAuthorErrorListener(QuestionsOrDiaryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored; nothing is shown to the user.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
