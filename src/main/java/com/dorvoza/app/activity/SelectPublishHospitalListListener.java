package com.dorvoza.app.activity;

import com.android.volley.Response;
import com.dorvoza.app.adapter.RadioAdapter;
import com.dorvoza.app.model.CommonDH;
import com.dorvoza.app.util.CommonHelper;

import java.util.List;

import org.json.JSONObject;

class SelectPublishHospitalListListener implements Response.Listener<JSONObject> {

	final SelectPublishHospitalActivity activity;
	/**
	 * 1 replaces the list with a first page; any other value appends a further page.
	 */
	private final int loadMode;

	SelectPublishHospitalListListener(SelectPublishHospitalActivity activity,
			int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	public void handleListResponse(JSONObject jsonObject) {
		List<CommonDH> doctors = activity.parseHospitalList(jsonObject);

		if (doctors != null) {
			// An empty first page stops the refresh and turns load-more off.
			if (doctors.size() == 0 && loadMode == 1) {
				activity.questionList.stopRefresh();
				activity.questionList.setPullLoadEnable(false);
			}

			if (loadMode == 1) {
				// keep the previously chosen hospital selected, else the first item
				int selectedPosition = 0;
				for (int i = 0; i < doctors.size(); i++) {
					// A hospitalId of 0 means none was chosen, so the first item stays selected.
					if (activity.hospitalId != 0
							&& activity.hospitalId == doctors.get(i).getId()) {
						selectedPosition = i;
						break;
					}
				}

				RadioAdapter.setSelectedPosition(selectedPosition);

				activity.adapter.setItems(doctors);
				activity.adapter.notifyDataSetChanged();

				activity.questionList.stopRefresh();
			} else {
				activity.adapter.addItems(doctors);
				activity.adapter.notifyDataSetChanged();

				activity.questionList.stopLoadMore();
			}

			// A page under 20 items, or a list already holding totalCount items, means there are
			// no more pages to load.
			if (doctors.size() >= 20
					&& activity.totalCount > activity.adapter.getCount()) {
				activity.questionList.setPullLoadEnable(true);
			} else {
				activity.questionList.setPullLoadEnable(false);
			}
		} else {
			// A null list from parseDoctors leaves the adapter untouched and shows errorMessage.
			CommonHelper.getInstance().showToast(activity.appContext,
					activity.errorMessage);
		}
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleListResponse(jsonObject);
	}
}
