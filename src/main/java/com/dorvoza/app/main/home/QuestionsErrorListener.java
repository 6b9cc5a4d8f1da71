package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class QuestionsErrorListener implements Response.ErrorListener {
    final QuestionsAnswersActivity activity;

    QuestionsErrorListener(QuestionsAnswersActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failure: shows the error's toString, which includes the exception class name, hides
     * the loading and turns load-more off until a later response turns it back on.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        CommonHelper.getInstance().showToast(activity.appContext, error.toString());
        activity.hideLoading();
        activity.questionList.setPullLoadEnable(false);
        activity.questionList.stopRefresh();
    }
}
