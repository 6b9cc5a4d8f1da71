package com.dorvoza.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dorvoza.app.adapter.RadioAdapter;

class SelectPublishHospitalItemClickListener implements AdapterView.OnItemClickListener {

	final SelectPublishHospitalActivity activity;

	SelectPublishHospitalItemClickListener(SelectPublishHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> comAdapter, View arg1, int position,
			long arg3) {
		// the list has a header row, so the adapter position is one less
		RadioAdapter.setSelectedPosition(position - 1);
		// The selection is set through a static RadioAdapter call, so the list must be redrawn to
		// show it.
		activity.adapter.notifyDataSetChanged();
	}
}
