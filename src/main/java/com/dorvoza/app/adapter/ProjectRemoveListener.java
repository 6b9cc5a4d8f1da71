/*
 * Removes a selected-project button from the adapter's container when it is tapped. It then drops
 * from selectedItems each entry whose name equals the button's current text, so the match is by
 * name, not by id.
 */
package com.dorvoza.app.adapter;

import android.view.View;
import android.widget.Button;

class ProjectRemoveListener implements View.OnClickListener {
    private final Button button;
    final ProjectTreeAdapter adapter;

    ProjectRemoveListener(ProjectTreeAdapter projectTreeAdapter, Button button) {
        adapter = projectTreeAdapter;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        adapter.container.removeView(button);
        for (int i = 0; i < adapter.selectedItems.size(); i++) {
            if (adapter.selectedItems.get(i).get("name").equals(button.getText().toString()))
                adapter.selectedItems.remove(i);
        }
    }
}
