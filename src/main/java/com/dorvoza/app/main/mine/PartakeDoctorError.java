/*
 * Volley error callback for the doctor list of MinePartakeFragment. It stops paging and the
 * refresh on the one list view, then shows the error text as a toast.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class PartakeDoctorError implements Response.ErrorListener {
	final MinePartakeFragment fragment;
	PartakeDoctorError(MinePartakeFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.listView.setPullLoadEnable(false);
		fragment.listView.stopRefresh();
		CommonHelper.getInstance().showToast(fragment.getActivity(), error.toString());
	}
}
