/*
 * Handles a page of the activity list. It parses the page into the fragment's shared JsonResult,
 * then either replaces (pageType 1, refresh) or appends to (pageType 2, load more) the fragment's
 * EventAdapter and ends the matching spinner. Last, it decides whether load-more stays available.
 */
package com.dorvoza.app.main.event;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.EventModel;
import com.dorvoza.app.parser.CaseJsonParser;

import java.util.List;

import org.json.JSONObject;

class ActivitiesResponseListener implements Response.Listener {
    final EventActivitiesFragment fragment;
    private final int pageType;

    ActivitiesResponseListener(EventActivitiesFragment fragment, int pageType) {
        super();
        this.fragment = fragment;
        this.pageType = pageType;
    }

    public void handleResponse(JSONObject response) {
        // A null list sends control to the final branch, which only disables load-more and stops
        // the refresh.
        List<EventModel> events = CaseJsonParser.parseEventList(this.fragment.result, response);
        if(events != null) {
            // An empty refresh swaps in an EmptyStateAdapter, and a refresh with events puts the
            // events adapter back. The switch below updates the events adapter.
            if(events.size() == 0 && this.pageType == 1) {
                EmptyStateAdapter adapter = new EmptyStateAdapter(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.have_no_data));
                this.fragment.listView.setAdapter(adapter);
                this.fragment.listView.setPullLoadEnable(false);
                this.fragment.listView.stopRefresh();
            } else if(this.pageType == 1) {
                this.fragment.listView.setAdapter(this.fragment.adapter);
            }

            // Other pageType values touch neither adapter nor spinner, yet still reach the
            // load-more check.
            switch(this.pageType) {
                case 1: {
                    this.fragment.adapter.setEvents(events);
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.listView.stopRefresh();
                    break;
                }
                case 2: {
                    this.fragment.adapter.addEvents(events);
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.listView.stopLoadMore();
                    break;
                }
            }

            // Load-more is offered only after a page of 20 or more and while fewer rows are shown
            // than the server total. For example, 20 new, 40 shown and total 45 enables it; a
            // total of 40 does not.
            if(events.size() >= 20 && this.fragment.adapter.getCount() < this.fragment.result.getTotalCount()) {
                this.fragment.listView.setPullLoadEnable(true);
            }
            else {
                this.fragment.listView.setPullLoadEnable(false);
            }
        }
        else {
            this.fragment.listView.setPullLoadEnable(false);
            this.fragment.listView.stopRefresh();
        }
    }

    /**
     * The listener is declared without a type parameter, so the response arrives as Object and is
     * cast.
     */
    @Override
    public void onResponse(Object response) {
        this.handleResponse(((JSONObject)response));
    }
}
