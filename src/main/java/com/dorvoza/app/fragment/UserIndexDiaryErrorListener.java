/*
 * Volley error callback for UserIndexFragment's diary page requests. It puts the list back into an
 * idle state.
 */
package com.dorvoza.app.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorvoza.app.util.CommonHelper;

class UserIndexDiaryErrorListener implements Response.ErrorListener {

    final UserIndexFragment fragment;

    UserIndexDiaryErrorListener(UserIndexFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On a network failure the error is shown, load-more is disabled and the refresh indicator is
     * stopped. pageIndex is left unchanged.
     */
    public void onErrorResponse(VolleyError error) {
        // The toast shows the error's toString, which begins with the error's class name.
        CommonHelper.getInstance().showToast(this.fragment.getActivity(), error.toString());
        // Load-more stays off until a later successful diary response turns it back on.
        this.fragment.listView.setPullLoadEnable(false);
        this.fragment.listView.stopRefresh();
    }


}
