/*
 * Handles one page of doctors from the server. With loadType 1 the page replaces the list and the
 * selected doctor is restored; any other value appends the page. Afterwards pull-to-load stays on
 * only while a full page arrived and more doctors remain. A null parse result means failure and
 * shows the activity's errorMessage.
 */
package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.dorvoza.app.adapter.RadioAdapter;
import com.dorvoza.app.model.CommonDH;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

class DoctorResponseListener implements Response.Listener {

    DoctorResponseListener(SelectPublishDoctorActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    public void onDoctorsLoaded(JSONObject response) {
        List<CommonDH> doctors = this.activity.parseDoctors(response);
        this.activity.hideLoading();
        if (doctors != null) {
            // An empty first page stops the refresh spinner and turns paging off. The replace
            // branch below still runs with the empty list.
            if (doctors.size() == 0 && this.loadType == 1) {
                this.activity.listView.stopRefresh();
                this.activity.listView.setPullLoadEnable(false);
            }
            if (this.loadType == 1) {
                int index = 0;

                // 找到已选医生的位置，未找到时选中第一项
                if (this.activity.doctorId != 0) {
                    // Linear search for doctorId. When it is absent, index runs up to size and is
                    // then reset to 0.
                    while (index < doctors.size() && this.activity.doctorId != doctors.get(index).getId()) {
                        ++index;
                    }
                    if (index >= doctors.size()) {
                        index = 0;
                    }
                }
                RadioAdapter.setSelectedPosition(index);
                this.activity.doctorAdapter.setItems(doctors);
                this.activity.doctorAdapter.notifyDataSetChanged();
                this.activity.listView.stopRefresh();
            } else {
                this.activity.doctorAdapter.addItems(doctors);
                this.activity.doctorAdapter.notifyDataSetChanged();
                this.activity.listView.stopLoadMore();
            }
            // Example: with totalCount 45, a first page of 20 keeps paging on (20 >= 20 and 45 >
            // 20). A last page of 5 turns it off.
            if (doctors.size() >= 20 && this.activity.totalCount > this.activity.doctorAdapter.getCount()) {
                this.activity.listView.setPullLoadEnable(true);
            } else {
                this.activity.listView.setPullLoadEnable(false);
            }
        } else {
            CommonHelper.getInstance().showToast(this.activity.appContext, this.activity.errorMessage);
            this.activity.hideLoading();
        }
    }

    @Override
    public void onResponse(Object object) {
        this.onDoctorsLoaded((JSONObject) object);
    }

    final SelectPublishDoctorActivity activity;
    private final int loadType;
}
