/*
 * Handles a project-list reply: ProjectJsonParser turns the JSON into Project objects,
 * MainActivity.saveProjects stores them as comma-joined strings, and the load flag is cleared so
 * later launches skip the request.
 */
package com.dorvoza.app;

import com.android.volley.Response;
import com.dorvoza.app.model.Project;
import com.dorvoza.app.parser.ProjectJsonParser;
import com.dorvoza.app.util.SystemSettings;

import java.util.List;

import org.json.JSONObject;

class ProjectsResponseListener implements Response.Listener<JSONObject> {
    @Override
    public void onResponse(JSONObject jsonObject) {
        List<Project> projects = ProjectJsonParser
                .parseProjects(jsonObject);
        mainActivity.saveProjects(projects);
        // Runs even when parsing gives null and saveProjects stored nothing, so any reply ends the
        // loading.
        SystemSettings.getInstance().setGetProject(mainActivity.getApplicationContext(), false);
    }

    final MainActivity mainActivity;

    ProjectsResponseListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
