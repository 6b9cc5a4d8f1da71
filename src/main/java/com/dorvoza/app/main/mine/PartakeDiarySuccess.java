/*
 * Volley success callback for the diary list of MinePartakeFragment. The reply is parsed into Case
 * rows, with the fragment's diaryResult filled alongside, and the rows go into diaryAdapter. The
 * fragment's one list view is then updated: its refresh state, which adapter it shows and whether
 * load more is offered. That same list view also serves the doctor and question lists, so a
 * refresh must put diaryAdapter back on it.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.parser.CaseJsonParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * This handles case-list responses for the diary list. pageType 1 replaces the adapter data, and
 * any other value appends to it.
 */
class PartakeDiarySuccess implements Response.Listener
{
    final MinePartakeFragment fragment;
    private final int pageType;

    PartakeDiarySuccess(MinePartakeFragment fragment, int pageType) {
        this.fragment = fragment;
        this.pageType = pageType;
    }

    public void handleResponse(JSONObject response) {
        // A null list means parsing failed. diaryResult then carries the message shown to the
        // user.
        List<Case> list = CaseJsonParser.parseReCaseList(fragment.diaryResult, response);
        if (list != null) {
            if (pageType == 1) {
                fragment.diaryAdapter.setCases(list);
                fragment.diaryAdapter.notifyDataSetChanged();
                fragment.listView.stopRefresh();
                // An empty first page swaps in a placeholder adapter with have_no_data and turns
                // off load more.
                if (list.size() == 0) {
                    String hint = fragment.getResources().getString(R.string.have_no_data);
                    EmptyStateAdapter emptyAdapter = new EmptyStateAdapter(fragment.getActivity(), hint);
                    fragment.listView.setPullLoadEnable(false);
                    fragment.listView.setAdapter(emptyAdapter);
                } else {
                    // diaryAdapter is set again because the list view may still show another
                    // list's adapter or the empty placeholder.
                    fragment.listView.setAdapter(fragment.diaryAdapter);
                }
            } else {
                // A load more keeps the current adapter and only adds rows to diaryAdapter.
                fragment.listView.stopLoadMore();
                fragment.diaryAdapter.addCases(list);
                fragment.diaryAdapter.notifyDataSetChanged();
            }
            // Load more stays on only when a full page of 20 came back and the total count is
            // still above the compared adapter count. For example, 20 rows with a total of 45
            // keeps it on, and 12 rows turns it off.
            if (list.size() >= 20 && fragment.diaryResult.getTotalCount() > fragment.diaryAdapter.getCount()) {
                // getCount already includes this page, because the adapter was updated above
                // before this check.
                fragment.listView.setPullLoadEnable(true);
            } else {
                fragment.listView.setPullLoadEnable(false);
            }
        } else {
            // The toast shows the message the parser left in diaryResult, and load more stays off
            // until a later reply turns it back on.
            CommonHelper.getInstance().showToast(fragment.getActivity(), fragment.diaryResult.getMsg());
            fragment.listView.setPullLoadEnable(false);
            fragment.listView.stopRefresh();
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley passes the response as Object, and it must be a JSONObject.
        handleResponse((JSONObject) response);
    }
}
