/*
 * Switches to the project tab at position. The current pick is first saved to the activity's
 * static fields. Then that tab's project group fills the list through a fresh ProjectTreeAdapter,
 * and the tab is highlighted.
 */
package com.dorvoza.app.activity;

import android.view.View;

import com.dorvoza.app.adapter.ProjectTreeAdapter;

import java.util.List;
import java.util.Map;

class ProjectClickListener implements View.OnClickListener {

    ProjectClickListener(SelectPublicProjectActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The new tab's adapter restores the pick from these, so the chip shown stays what 完成 returns.
        List<Map<String, String>> picked = this.activity.projectAdapter.getSelectedItems();
        // This must read the old adapter before it is replaced below. With nothing picked, the
        // name becomes "" and the id 0. An id that is not a number makes parseInt throw.
        SelectPublicProjectActivity.selectedProjectName = picked.isEmpty() ? "" : picked.get(0).get("name");
        SelectPublicProjectActivity.selectedProjectId = picked.isEmpty() ? 0 : Integer.parseInt(picked.get(0).get("id"));
        this.activity.projects = this.activity.groupedProjects.get(this.position);
        this.activity.highlightTab(this.position);
        this.activity.projectAdapter = new ProjectTreeAdapter(this.activity, this.activity.projects, this.activity.selectProjectBar);
        this.activity.projectListView.setAdapter(this.activity.projectAdapter);
    }

    final SelectPublicProjectActivity activity;
    private final int position;
}
