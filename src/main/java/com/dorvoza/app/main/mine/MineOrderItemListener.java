/*
 * Item-click listener for the order list that keeps a reference to its MineOrder owner;
 * onItemClick receives the position and id but performs no action.
 */
package com.dorvoza.app.main.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * Mine order list item listener
 */
class MineOrderItemListener implements AdapterView.OnItemClickListener {
    final MineOrder owner;

    MineOrderItemListener(MineOrder owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
