/*
 * Switches the hospital list to the tapped area. It highlights the area's button and puts a new
 * RadioAdapter on the list. It then stores the area's id as cityId and requests page 1, and the
 * refresh listener later pages from these stored values.
 */
package com.dorvoza.app.activity;

import android.view.View;

import com.dorvoza.app.adapter.RadioAdapter;

class SelectPublishHospitalAreaClickListener implements View.OnClickListener {

	final SelectPublishHospitalActivity activity;
	private final int position;

	SelectPublishHospitalAreaClickListener(SelectPublishHospitalActivity activity,
			int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		activity.highlightArea(position);

		activity.adapter = new RadioAdapter(activity);
		activity.hospitalListView.setAdapter(activity.adapter);

		activity.pageIndex = 1;
		activity.cityId = activity.areas.get(position).getAid();
		activity.loadHospitalList(activity.cityId,
				activity.pageIndex);
	}
}
