/*
 * Applies a diary list page to DiaryActivity: mode 1 replaces the adapter's cases and ends a
 * pull-down refresh, and any other mode appends them and ends a load-more. It then turns load-more
 * on or off from the page size and jsonResult's total count. jsonResult is passed to the parser
 * and read afterwards for the total and the message. A null parse result shows that message
 * instead.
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
 * 日记列表请求回调
 */
class DiaryResponseListener implements Response.Listener {
    final DiaryActivity activity;
    /**
     * 1 for a refresh that replaces the rows; any other value appends.
     */
    private final int mode;

    DiaryResponseListener(DiaryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void handleDiaryList(JSONObject response) {
        List <Case> cases = CaseJsonParser.parseReCaseList(activity.jsonResult, response);
        activity.hideLoading();
        if (cases != null) {
            if (mode == 1) {
                activity.adapter.setCases(cases);
                activity.adapter.notifyDataSetChanged();
                activity.listView.stopRefresh();
                // An empty first page swaps in a placeholder adapter, and a later page with cases
                // puts activity.adapter back on the list.
                if (cases.size() == 0) {
                    String message = activity.getResources().getString(R.string.have_no_data);
                    EmptyStateAdapter adapter = new EmptyStateAdapter(activity, message);
                    activity.adapter.clear();
                    activity.listView.setAdapter(adapter);
                    activity.listView.setPullLoadEnable(false);
                } else {
                    activity.listView.setAdapter(activity.adapter);
                }
            } else {
                activity.listView.stopLoadMore();
                activity.adapter.addCases(cases);
                activity.adapter.notifyDataSetChanged();
            }
            // 显示更多
            if (cases.size() >= 20 && activity.jsonResult.getTotalCount() > activity.adapter.getCount()) {
                activity.listView.setPullLoadEnable(true);
            } else {
                activity.listView.setPullLoadEnable(false);
                CommonHelper.getInstance().showToast(activity.appContext, activity.getResources().getString(R.string.pull_to_load_no_more));
            }
        } else {
            // Shows a toast only when the parser left a non-empty message; either way load-more
            // ends up off.
            if (!"".equals(activity.jsonResult.getMsg())) {
                CommonHelper.getInstance().showToast(activity.appContext, activity.jsonResult.getMsg());
            }
            activity.listView.setPullLoadEnable(false);
            activity.listView.stopRefresh();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleDiaryList((JSONObject) response);
    }
}
