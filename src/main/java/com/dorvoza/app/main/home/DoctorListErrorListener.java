/*
 * Volley error callback for HospitalDetailsPagerFragment's doctor list requests.
 */
package com.dorvoza.app.main.home;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

/**
 * Shows the Volley error message as a toast, stops the load-more and steps currentPage back, so
 * the next load-more asks for the failed page again.
 */
class DoctorListErrorListener implements Response.ErrorListener {

	final HospitalDetailsPagerFragment fragment;

	DoctorListErrorListener(HospitalDetailsPagerFragment hospitalDetailsPagerFragment) {
		fragment = hospitalDetailsPagerFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		CommonHelper.getInstance().showToast(fragment.getActivity(), error.getMessage());
		fragment.listView.stopLoadMore();
		// Undoes the increment made by DoctorListRefreshListener.onLoadMore. After a failed
		// request for page 3, currentPage is back to 2.
		fragment.currentPage--;
	}

}
