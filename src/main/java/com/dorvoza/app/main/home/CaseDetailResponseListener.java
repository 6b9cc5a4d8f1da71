/*
 * Turns a case detail JSON response into a Case with the parser chosen by activity.detailType and
 * hides the loading. On success it binds the case to the activity and records the case's title and
 * author id. Otherwise it shows the parser's message as a toast.
 */
package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.parser.CaseJsonParser;
import com.dorvoza.app.util.CommonHelper;

import org.json.JSONObject;

/**
 * 案例详情请求回调
 * 根据详情类别选择解析方式
 */
class CaseDetailResponseListener implements Response.Listener {
    final QuestionsOrDiaryDetailActivity activity;

    CaseDetailResponseListener(QuestionsOrDiaryDetailActivity activity) {
        this.activity = activity;
    }

    public void handleCaseDetail(JSONObject response) {
        Case caseModel = null;
        // Only types 1011 and 1012 are parsed; any other type leaves caseModel null, so the toast
        // branch runs with commentResult's message.
        if (activity.detailType == 1011) {
            caseModel = CaseJsonParser.parseSingleCase(activity.commentResult, response);
        } else if (activity.detailType == 1012) {
            caseModel = CaseJsonParser.parseCaseDetail(activity.commentResult, response);
        }
        activity.hideLoading();
        if (caseModel != null) {
            activity.shareTitle = caseModel.getTitle();
            // authorId is the case's cID, its author's id, kept for later requests on this screen.
            activity.authorId = caseModel.getcID();
            activity.bindCase(caseModel);
        } else {
            CommonHelper.getInstance().showToast(activity.appContext, activity.commentResult.getMsg());
        }
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw, so the body arrives as Object; it must be a JSONObject or the cast
        // throws ClassCastException.
        handleCaseDetail((JSONObject) response);
    }
}
