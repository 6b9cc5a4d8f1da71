package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Case;
import com.dorvoza.app.parser.DoctorParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * 医生案例列表请求回调
 */
class DoctorPagerResponseListener implements Response.Listener {
    final DoctorDetailsPagerFragment fragment;
    private final int mode;

    DoctorPagerResponseListener(DoctorDetailsPagerFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    public void handleDoctorCases(JSONObject response) {
        // A null result means failure; its message is then in fragment.jsonResult.
        List <Case> cases = DoctorParser.parseCaseListWithPictures(response, fragment.jsonResult);
        if (cases != null) {
            if (mode == 1) {
                fragment.adapter.setCases(cases);
                fragment.adapter.notifyDataSetChanged();
                fragment.xListView.stopRefresh();
            } else {
                fragment.xListView.stopLoadMore();
                fragment.adapter.addCases(cases);
                fragment.adapter.notifyDataSetChanged();
            }
            // Counts rows on the view's current adapter. For example, a first page of 20 with a
            // total of 20 turns load-more off, and a first page of 20 with a total of 30 on.
            if (cases.size() < 20 || fragment.xListView.getAdapter().getCount() >= fragment.jsonResult.getTotalCount()) {
                fragment.xListView.setPullLoadEnable(false);
            } else {
                fragment.xListView.setPullLoadEnable(true);
            }
            // Checked after the load-more check; an empty first page replaces the list with the
            // placeholder, while an empty later page leaves the shown rows.
            if (cases.size() == 0 && mode == 1) {
                String message = fragment.getResources().getString(R.string.have_no_data);
                EmptyStateAdapter adapter = new EmptyStateAdapter(fragment.getActivity(), message);
                fragment.xListView.setAdapter(adapter);
                fragment.xListView.setPullLoadEnable(false);
            }
        } else {
            // A failed parse also shows the empty placeholder, so earlier rows disappear.
            CommonHelper.getInstance().showToast(fragment.getActivity(), fragment.jsonResult.getMsg());
            String message = fragment.getResources().getString(R.string.have_no_data);
            EmptyStateAdapter adapter = new EmptyStateAdapter(fragment.getActivity(), message);
            fragment.xListView.setAdapter(adapter);
            fragment.xListView.setPullLoadEnable(false);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleDoctorCases((JSONObject) response);
    }
}
