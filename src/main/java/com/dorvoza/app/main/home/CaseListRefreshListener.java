/*
 * Paging handler for HospitalDetailsPagerFragment's case list.
 */
package com.dorvoza.app.main.home;

import com.dorvoza.app.widget.XListView;

/**
 * Refresh resets currentPage to 1 and loads with type 1. Load-more increments it before loading
 * with type 2.
 */
class CaseListRefreshListener implements XListView.RefreshListener {

	/**
	 * currentPage is the same field that DoctorListRefreshListener and DoctorListErrorListener
	 * change on this fragment.
	 */
	final HospitalDetailsPagerFragment fragment;

	CaseListRefreshListener(HospitalDetailsPagerFragment hospitalDetailsPagerFragment) {
		fragment = hospitalDetailsPagerFragment;
	}

	@Override
	public void onRefresh() {
		fragment.currentPage = 1;
		// loadCases takes the mode first and the page second, the reverse of the load calls in the
		// UserIndex and MinePartake listeners.
		fragment.loadCases(1, fragment.currentPage);
	}

	@Override
	public void onLoadMore() {
		fragment.currentPage += 1;
		fragment.loadCases(2, fragment.currentPage);
	}

}
