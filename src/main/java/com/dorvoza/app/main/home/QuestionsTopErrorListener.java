/*
 * Ignores failures of the top-question request, so the list and its header stay as they were.
 */
package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 置顶问答请求出错时不做处理
 */
class QuestionsTopErrorListener implements Response.ErrorListener {
    final QuestionsAnswersActivity activity;

    QuestionsTopErrorListener(QuestionsAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
