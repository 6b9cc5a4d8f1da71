/*
 * Shows a grid of ImageItem thumbnails and marks selected items with a check mark and a
 * highlighted label. It also holds the running selection count and the map of selected paths.
 * Thumbnails come from the adapter's BitmapCache through ImageGridLoadCallback, which matches each
 * bitmap to its view by the path tag set in getView. Each image gets an ImageItemClickListener
 * that toggles the selection, updates selectedCount and selectedPaths and informs the
 * SelectionListener, or posts a message to the handler once the limit is reached.
 */
package com.dorvoza.app.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoza.app.MebApplication;
import com.dorvoza.app.R;
import com.dorvoza.app.model.ImageItem;
import com.dorvoza.app.util.BitmapCache;
import com.dorvoza.app.util.CommonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
    /**
     * Each selected image path is both key and value, so the map works as a set.
     * ImageItemClickListener reads and writes it.
     */
    public Map<String, String> selectedPaths = new HashMap<String, String>();
    final String logTag = getClass().getSimpleName();
    Activity activity;
    BitmapCache cache;
    BitmapCache.ImageCallback callback = new ImageGridLoadCallback(this);
    /**
     * ImageItemClickListener sends a message with what 0 here when an unselected image is tapped
     * at the selection limit.
     */
    Handler handler;
    /**
     * Counts selections toggled through this adapter's listeners. It starts at 0 whatever
     * isSelected flags the items arrive with.
     */
    int selectedCount = 0;
    List<ImageItem> items;
    /**
     * Optional. While it is null, count changes are not reported.
     */
    SelectionListener listener = null;

    public ImageGridAdapter(Activity activity, List<ImageItem> list, Handler handler) {
        this.activity = activity;
        items = list;
        cache = new BitmapCache();
        this.handler = handler;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageViewHolder holder;
        if (convertView == null) {
            holder = new ImageViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_grid, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.isselected);
            holder.label = (TextView) convertView.findViewById(R.id.item_image_grid_text);


            // Sizing happens only when a cell is first inflated. Each side is (screen width - 100)
            // / 3, so a 1080 px screen gives 980 / 3 = 326 px.
            ViewGroup.LayoutParams params = holder.image.getLayoutParams();
            params.height = (CommonHelper.getInstance().getScreenWidth(MebApplication.appContext) - 100) / 3;
            params.width = (CommonHelper.getInstance().getScreenWidth(MebApplication.appContext) - 100) / 3;

            holder.image.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }

        ImageItem item = items.get(position);
        // The tag is set before display so that ImageGridLoadCallback drops any bitmap meant for
        // the cell's previous item.
        holder.image.setTag(item.imagePath);
        cache.display(holder.image, item.thumbnailPath, item.imagePath, callback);
        // Both states are set on every bind, so a recycled cell shows the current item's selection
        // and not the previous one's.
        if (item.isSelected) {
            holder.selectedMark.setImageResource(R.drawable.icon_data_select);
            holder.label.setBackgroundResource(R.drawable.bgd_relatly_line);
        } else {
            holder.selectedMark.setImageResource(-1);
            holder.label.setBackgroundColor(Color.TRANSPARENT);
        }
        // The new listener captures this item and this holder, so a tap updates the same views
        // that are being bound now.
        holder.image.setOnClickListener(new ImageItemClickListener(this, position, item, holder));
        return convertView;
    }

    class ImageViewHolder {
        private ImageView image;
        ImageView selectedMark;
        TextView label;
    }

	/**
	 * Receives the new selectedCount after each toggle.
	 */
	public interface SelectionListener {
		void onCountChanged(int selectedCount);
	}
}
