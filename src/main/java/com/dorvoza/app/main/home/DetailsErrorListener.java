package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DetailsErrorListener implements Response.ErrorListener {
    final QuestionsOrDiaryDetailActivity activity;

    DetailsErrorListener(QuestionsOrDiaryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored; nothing is shown to the user.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
