package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.dorvoza.app.R;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.parser.DoctorParser;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

/**
 * 医生列表请求回调
 */
class DoctorResponseListener implements Response.Listener {
    final DoctorActivity activity;
    private final int mode;

    DoctorResponseListener(DoctorActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void handleDoctors(JSONObject response) {
        // A null result means failure; its message is then in activity.jsonResult.
        List <Doctor> doctors = DoctorParser.parseQaDoctorList(activity.jsonResult, response, 2, "");
        activity.hideLoading();
        if (doctors != null) {
            // On an empty first page the placeholder goes in, and a first page with doctors puts
            // the doctor adapter back, which setDoctors below updates.
            if (doctors.size() == 0 && mode == 1) {
                String message = activity.getResources().getString(R.string.have_no_data);
                EmptyStateAdapter adapter = new EmptyStateAdapter(activity, message);
                activity.listView.setAdapter(adapter);
                activity.listView.setPullLoadEnable(false);
            } else if (mode == 1) {
                activity.listView.setAdapter(activity.adapter);
            }
            // 1 replaces and 2 appends; any other mode updates nothing.
            if (mode == 1) {
                activity.adapter.setDoctors(doctors);
                activity.adapter.notifyDataSetChanged();
                activity.listView.stopRefresh();
            } else if (mode == 2) {
                activity.listView.stopLoadMore();
                activity.adapter.addDoctors(doctors);
                activity.adapter.notifyDataSetChanged();
            }
            // Load-more stays on only after a full page with more left. For example, 12 doctors
            // received, or a total of 40 with 40 shown, turns it off with the toast.
            if (doctors.size() < 20 || activity.jsonResult.getTotalCount() <= activity.adapter.getCount()) {
                activity.listView.setPullLoadEnable(false);
                CommonHelper.getInstance().showToast(activity.appContext, activity.getResources().getString(R.string.pull_to_load_no_more));
            } else {
                activity.listView.setPullLoadEnable(true);
            }
        } else {
            CommonHelper.getInstance().showToast(activity.appContext, activity.jsonResult.getMsg());
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onResponse(Object response) {
        handleDoctors((JSONObject) response);
    }
}
