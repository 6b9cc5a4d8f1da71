/*
 * Volley error callback for the comment list request on QuestionsOrDiaryDetailActivity. A failed
 * load leaves every field of the activity as it was.
 */
package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentListIgnoreErrorListener implements Response.ErrorListener {
    final QuestionsOrDiaryDetailActivity activity;

    CommentListIgnoreErrorListener(QuestionsOrDiaryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored; the comment list stays as it was.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
