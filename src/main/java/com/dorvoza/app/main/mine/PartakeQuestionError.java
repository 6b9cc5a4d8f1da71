/*
 * Volley error callback for the question list of MinePartakeFragment. It resets the one list view,
 * so a failed request leaves no refresh running and offers no further paging.
 */
package com.dorvoza.app.main.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class PartakeQuestionError implements Response.ErrorListener {
    final MinePartakeFragment fragment;

    PartakeQuestionError(MinePartakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any request failure shows the error text, turns off load more and ends the refresh.
        CommonHelper.getInstance().showToast(fragment.getActivity(), error.toString());
        fragment.listView.setPullLoadEnable(false);
        fragment.listView.stopRefresh();
    }
}
