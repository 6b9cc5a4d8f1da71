/*
 * Opens one GoodAtAdapter item's wap URL when its card is tapped. The item is looked up by the
 * position captured at bind time in the adapter's live list.
 */
package com.dorvoza.app.adapter;

import android.view.View;

import com.dorvoza.app.util.CommonHelper;

class GoodAtClickListener implements View.OnClickListener {
    private final int position;
    final GoodAtAdapter adapter;

    GoodAtClickListener(GoodAtAdapter goodAtAdapter, int position) {
        adapter = goodAtAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CommonHelper.getInstance().openWapView(adapter.context, adapter.items.get(position).getWapurl());
    }
}
