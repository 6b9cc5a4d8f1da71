/*
 * Applies a question list page to QuestionsAnswersActivity: mode 1 replaces questionAdapter's
 * cases and ends the refresh, and other modes append them and end the load-more. Load-more is then
 * set from the page size against result's total count, with a toast when nothing more is left. A
 * null parse shows the parser's message and stops both indicators, leaving load-more as it was.
 */
package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.parser.CaseJsonParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * 问答列表请求回调
 */
class QuestionsListResponseListener implements Response.Listener {
    final QuestionsAnswersActivity activity;
    private final int mode;

    QuestionsListResponseListener(QuestionsAnswersActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void handleCaseResponse(JSONObject response) {
        List<Case> cases = CaseJsonParser.parseCaseListQuiet(activity.result, response);
        activity.hideLoading();
        if (cases != null) {
            if (mode == 1) {
                activity.questionAdapter.setCases(cases);
                activity.questionAdapter.notifyDataSetChanged();
                activity.questionList.stopRefresh();
                // An empty first page swaps in a placeholder adapter, while questionAdapter stays
                // the field that later appends go to; a later page with questions puts it back.
                if (cases.size() == 0) {
                    // Cleared before the swap, so the load-more check below sees 0 rows.
                    activity.questionAdapter.clear();
                    String message = activity.getResources().getString(R.string.have_no_data);
                    EmptyStateAdapter adapter = new EmptyStateAdapter(activity, message);
                    activity.questionList.setAdapter(adapter);
                } else {
                    activity.questionList.setAdapter(activity.questionAdapter);
                }
            } else {
                activity.questionList.stopLoadMore();
                activity.questionAdapter.addCases(cases);
                activity.questionAdapter.notifyDataSetChanged();
            }
            // Example: 20 received, a total of 60 and 40 shown turns load-more on; 20 received
            // with a total of 20 and 20 shown turns it off. An empty first page lands in the off
            // branch because its size is below 20.
            if (cases.size() >= 20 && activity.result.getTotalCount() > activity.questionAdapter.getCount()) {
                activity.questionList.setPullLoadEnable(true);
            } else {
                activity.questionList.setPullLoadEnable(false);
                CommonHelper.getInstance().showToast(activity.appContext, activity.getResources().getString(R.string.pull_to_load_no_more));
            }
        } else {
            CommonHelper.getInstance().showToast(activity.appContext, activity.result.getMsg());
            activity.questionList.stopLoadMore();
            activity.questionList.stopRefresh();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleCaseResponse((JSONObject) response);
    }
}
