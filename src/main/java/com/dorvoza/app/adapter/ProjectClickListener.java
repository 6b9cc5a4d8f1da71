/*
 * Makes the tapped child project the single selected project by passing its name, its id as a
 * string and the button's layout params to ProjectTreeAdapter.addSelectedButton.
 */
package com.dorvoza.app.adapter;

import android.view.View;
import android.widget.LinearLayout;

class ProjectClickListener implements View.OnClickListener {
    private final LinearLayout.LayoutParams params;
    final ProjectTreeAdapter adapter;
    private final String name;
    private final int id;

    ProjectClickListener(ProjectTreeAdapter projectTreeAdapter, LinearLayout.LayoutParams params, String name, int id) {
        adapter = projectTreeAdapter;
        this.params = params;
        this.name = name;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        adapter.addSelectedButton(params, name, String.valueOf(id));
    }
}
