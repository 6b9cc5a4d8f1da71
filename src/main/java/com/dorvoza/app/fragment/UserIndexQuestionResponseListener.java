/*
 * Volley success callback for UserIndexFragment's question list. It is created with the load mode
 * of the request it answers. The JSON is parsed with parseCaseList together with the fragment's
 * questionResult, which also supplies the total count and the error message used below. The page
 * then goes to questionAdapter, and the list view's indicators, load-more flag and adapter are set
 * to match.
 */
package com.dorvoza.app.fragment;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.parser.CaseJsonParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * Applies a parsed page to questionAdapter. A loadMode of 1 replaces the items, and any other value
 * appends them.
 */
class UserIndexQuestionResponseListener implements Response.Listener {
    final UserIndexFragment fragment;
    /**
     * 1 for a refresh and 2 for a load-more, as passed by UserIndexQuestionPagingListener.
     */
    private final int loadMode;

    UserIndexQuestionResponseListener(UserIndexFragment fragment, int loadMode) {
        this.fragment = fragment;
        this.loadMode = loadMode;
    }


    public void onResponse(Object response) {
        // questionResult goes to the parser with the JSON and is read again below for the total
        // count and the message.
        List<Case> cases = CaseJsonParser.parseCaseList(this.fragment.questionResult, (JSONObject) response);
        if (cases != null) {
            if (this.loadMode == 1) {
                this.fragment.questionAdapter.setCases(cases);
                this.fragment.questionAdapter.notifyDataSetChanged();
                // A refresh ends the pull-to-refresh indicator. The append branch ends the
                // footer's load-more indicator instead.
                this.fragment.listView.stopRefresh();
                // An empty first page swaps in a placeholder adapter showing the no-data text and
                // turns load-more off; a page with items puts the real adapter back.
                if (cases.size() == 0) {
                    String noDataText = this.fragment.getResources().getString(R.string.have_no_data);
                    EmptyStateAdapter emptyStateAdapter = new EmptyStateAdapter(this.fragment.getActivity(), noDataText);
                    this.fragment.listView.setPullLoadEnable(false);
                    this.fragment.listView.setAdapter(emptyStateAdapter);
                } else {
                    // The real adapter is set again in case an earlier empty refresh left the
                    // placeholder in place.
                    this.fragment.listView.setAdapter(this.fragment.questionAdapter);
                }
            } else {
                // Appending keeps whatever adapter the list currently has.
                this.fragment.listView.stopLoadMore();
                this.fragment.questionAdapter.addCases(cases);
                this.fragment.questionAdapter.notifyDataSetChanged();
            }
            // Load-more stays on only after a full page of 20 while the total exceeds the items
            // shown. For example, a total of 45 with 40 shown keeps it on.
            if (cases.size() < 20 || this.fragment.questionResult.getTotalCount() <= this.fragment.questionAdapter.getCount()) {
                this.fragment.listView.setPullLoadEnable(false);
            } else {
                this.fragment.listView.setPullLoadEnable(true);
            }
        } else {
            // A null parse result shows the result's message, disables load-more and ends the
            // refresh indicator.
            CommonHelper.getInstance().showToast(this.fragment.getActivity(), this.fragment.questionResult.getMsg());
            this.fragment.listView.setPullLoadEnable(false);
            this.fragment.listView.stopRefresh();
        }
    }
}
