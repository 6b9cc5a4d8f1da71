/*
 * Toggles one grid image's selection when it is tapped, keeping a combined limit of 9 across
 * ImageState.paths and this adapter's selectedCount. It updates the cell's mark and label through
 * the captured holder, adjusts selectedCount and selectedPaths, and reports the new count to the
 * adapter's SelectionListener if one is set.
 */
package com.dorvoza.app.adapter;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.dorvoza.app.R;
import com.dorvoza.app.model.ImageItem;
import com.dorvoza.app.util.ImageState;

class ImageItemClickListener implements View.OnClickListener {
    private final ImageGridAdapter.ImageViewHolder holder;
    private final ImageItem item;
    final ImageGridAdapter adapter;
    private final int position;

    ImageItemClickListener(ImageGridAdapter imageGridAdapter, int position, ImageItem item, ImageGridAdapter.ImageViewHolder holder) {
        adapter = imageGridAdapter;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Read from the adapter's list at the captured position, the same position the item came
        // from at bind time. Below the limit any tap toggles: 3 paths already in ImageState plus 5
        // selected here gives 8 < 9, so this tap may select a ninth image.
        String imagePath = adapter.items.get(position).imagePath;
        // 最多选择9张图片
        if (ImageState.paths.size() + adapter.selectedCount < 9) {
            item.isSelected = !item.isSelected;
            if (item.isSelected) {
                holder.selectedMark.setImageResource(R.drawable.icon_data_select);
                holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);
                adapter.selectedCount++;
                if (adapter.listener != null) {
                    adapter.listener.onCountChanged(adapter.selectedCount);
                }
                // The path is both key and value, so the map holds one entry per path.
                adapter.selectedPaths.put(imagePath, imagePath);
            } else {
                if (!item.isSelected) {
                    holder.selectedMark.setImageResource(-1);
                    holder.label.setBackgroundColor(Color.TRANSPARENT);
                    adapter.selectedCount--;
                    if (adapter.listener != null) {
                        adapter.listener.onCountChanged(adapter.selectedCount);
                    }
                    adapter.selectedPaths.remove(imagePath);
                }
            }
        } else {
            // At the limit only deselection is allowed: 4 + 5 = 9 fails the check above. A
            // selected item is cleared and the count goes down. Tapping an unselected item changes
            // nothing except posting a what 0 message to the adapter's handler.
            if (ImageState.paths.size() + adapter.selectedCount >= 9) {
                if (item.isSelected) {
                    item.isSelected = !item.isSelected;
                    holder.selectedMark.setImageResource(-1);
                    holder.label.setBackgroundColor(Color.TRANSPARENT);
                    adapter.selectedCount--;
                    if (adapter.listener != null) {
                        adapter.listener.onCountChanged(adapter.selectedCount);
                    }
                    adapter.selectedPaths.remove(imagePath);
                } else {
                    Message.obtain(adapter.handler, 0).sendToTarget();
                }
            }
        }
    }
}
