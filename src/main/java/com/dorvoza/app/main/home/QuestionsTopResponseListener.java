/*
 * Fills the top-question widget from the response and shows it as the list's header only when at
 * least one entry came back.
 */
package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.dorvoza.app.model.QuestionTopModel;
import com.dorvoza.app.parser.CaseJsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 置顶问答请求回调
 */
class QuestionsTopResponseListener implements Response.Listener {
    final QuestionsAnswersActivity activity;

    QuestionsTopResponseListener(QuestionsAnswersActivity activity) {
        this.activity = activity;
    }

    public void handleTopQuestions(JSONObject response) {
        ArrayList<QuestionTopModel> topList = CaseJsonParser.parseQuestionTopList(activity.result, response);
        activity.topWidget.setData(topList);
        // Removing first keeps the header from being added twice on repeated responses, and takes
        // it away when the new list is empty.
        activity.questionList.removeHeaderView(activity.topWidget);
        if (topList.size() > 0) {
            activity.questionList.addHeaderView(activity.topWidget);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleTopQuestions((JSONObject) response);
    }
}
