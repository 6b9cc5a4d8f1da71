/*
 * Volley success callback for the question list of MinePartakeFragment. The reply is parsed into
 * Case rows, with questionResult filled alongside, and the rows then replace or extend
 * questionAdapter. The fragment's one list view gets its refresh state, adapter and load more flag
 * set. That list view also serves the diary and doctor lists, so a refresh must put
 * questionAdapter back on it.
 */
package com.dorvoza.app.main.mine;

import android.util.Log;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.parser.CaseJsonParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

class PartakeQuestionSuccess implements Response.Listener
{
    final MinePartakeFragment fragment;
    /**
     * The request address, kept only so it can be logged next to the reply.
     */
    private final String url;
    /**
     * 1 means a refresh that replaces the rows; any other value appends them as a load more.
     */
    private final int pageType;

    PartakeQuestionSuccess(MinePartakeFragment fragment, String url, int pageType) {
        this.fragment = fragment;
        this.url = url;
        this.pageType = pageType;
    }

    public void handleResponse(JSONObject response) {
        // The request url and the full JSON body are written to the error log on every response.
        Log.e("我的参与问答url", url);
        Log.e("我的参与问答json", response.toString());
        // A null list means parsing failed, and questionResult then carries the message shown.
        List<Case> list = CaseJsonParser.parseCaseListQuiet(fragment.questionResult, response);
        if (list != null) {
            if (pageType == 1) {
                fragment.questionAdapter.setCases(list);
                fragment.questionAdapter.notifyDataSetChanged();
                fragment.listView.stopRefresh();
                // An empty first page replaces the list adapter with a have_no_data placeholder
                // and disables load more.
                if (list.size() == 0) {
                    String hint = fragment.getResources().getString(R.string.have_no_data);
                    EmptyStateAdapter emptyAdapter = new EmptyStateAdapter(fragment.getActivity(), hint);
                    fragment.listView.setPullLoadEnable(false);
                    fragment.listView.setAdapter(emptyAdapter);
                } else {
                    // Setting questionAdapter again undoes an earlier placeholder or another
                    // list's adapter on the list view.
                    fragment.listView.setAdapter(fragment.questionAdapter);
                }
            } else {
                fragment.listView.stopLoadMore();
                fragment.questionAdapter.addCases(list);
                fragment.questionAdapter.notifyDataSetChanged();
            }
            // Load more stays on only after a full page of 20 and while the total exceeds the
            // question rows held. For example, with a total of 45, 40 rows keep it on and 45 rows
            // turn it off.
            if (list.size() >= 20 && fragment.questionResult.getTotalCount() > fragment.questionAdapter.getCount()) {
                fragment.listView.setPullLoadEnable(true);
            } else {
                fragment.listView.setPullLoadEnable(false);
            }
        } else {
            // The toast text comes from what the parser left in questionResult.
            CommonHelper.getInstance().showToast(fragment.getActivity(), fragment.questionResult.getMsg());
            fragment.listView.setPullLoadEnable(false);
            fragment.listView.stopRefresh();
        }
    }

    @Override
    public void onResponse(Object response) {
        // The raw listener type delivers an Object, and a reply of any other type throws
        // ClassCastException here.
        handleResponse((JSONObject) response);
    }
}
