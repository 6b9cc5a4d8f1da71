/*
 * Failure callback of the project-list request from MainActivity.loadProjects; since only the
 * success listener clears the load flag, a failed request leaves it set for the next launch.
 */
package com.dorvoza.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProjectsErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError volleyError) {
       
    }

    final MainActivity mainActivity;

    ProjectsErrorListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
