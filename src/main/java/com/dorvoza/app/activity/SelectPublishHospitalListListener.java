/*
 * Applies one page of hospitals from the server to the list. With loadMode 1 it replaces the
 * adapter's items and chooses the row to mark; with any other mode it appends the page.
 * Pull-to-load is then turned on only when the page was full and more hospitals remain on the
 * server.
 */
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
	 * The refresh listener passes 1 for a first page or a refresh and 2 for loading more.
	 */
	private final int loadMode;

	SelectPublishHospitalListListener(SelectPublishHospitalActivity activity,
			int loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	public void handleListResponse(JSONObject jsonObject) {
		List<CommonDH> hospitals = activity.parseHospitalList(jsonObject);

		if (hospitals != null) {
			// An empty first page ends the refresh and turns off load more at once, and the mode-1
			// branch then still runs with the empty list.
			if (hospitals.size() == 0 && loadMode == 1) {
				activity.hospitalListView.stopRefresh();
				activity.hospitalListView.setPullLoadEnable(false);
			}

			if (loadMode == 1) {
				// keep the previously chosen hospital selected, else the first item
				int selectedPosition = 0;
				for (int i = 0; i < hospitals.size(); i++) {
					// A hospitalId of 0 matches nothing, so the selection stays at position 0.
					if (activity.hospitalId != 0
							&& activity.hospitalId == hospitals.get(i).getId()) {
						selectedPosition = i;
						break;
					}
				}

				RadioAdapter.setSelectedPosition(selectedPosition);

				activity.adapter.setItems(hospitals);
				activity.adapter.notifyDataSetChanged();

				activity.hospitalListView.stopRefresh();
			} else {
				activity.adapter.addItems(hospitals);
				activity.adapter.notifyDataSetChanged();

				activity.hospitalListView.stopLoadMore();
			}

			// Example: a page of 20 with totalCount 45 and 40 items shown keeps load more on. A
			// page of 18, or 45 items shown, turns it off.
			if (hospitals.size() >= 20
					&& activity.totalCount > activity.adapter.getCount()) {
				activity.hospitalListView.setPullLoadEnable(true);
			} else {
				activity.hospitalListView.setPullLoadEnable(false);
			}
		} else {
			// A null list from parseHospitalList leaves the adapter untouched and shows errorMessage.
			CommonHelper.getInstance().showToast(activity.appContext,
					activity.errorMessage);
		}
	}

	@Override
	public void onResponse(JSONObject jsonObject) {
		handleListResponse(jsonObject);
	}
}
