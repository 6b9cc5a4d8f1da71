/*
 * Lists image folders as rows, each showing the thumbnail of the folder's first image, the folder
 * name and its image count. Thumbnails come from a BitmapCache owned by the adapter and are
 * delivered to BucketLoadCallback, which sets a bitmap only if the ImageView's tag still holds the
 * requested path. For that reason getView tags the view with the source path before it calls
 * display. The callback also reads logTag from this adapter.
 */
package com.dorvoza.app.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoza.app.R;
import com.dorvoza.app.model.ImageBucket;
import com.dorvoza.app.util.BitmapCache;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {
    /**
     * BucketLoadCallback uses this as its log tag. getSimpleName returns the runtime class, so a
     * subclass logs under its own name.
     */
    final String logTag = getClass().getSimpleName();

    BitmapCache.ImageCallback callback = new BucketLoadCallback(this);
    Activity activity;
    List<ImageBucket> buckets;
    BitmapCache cache;

    public ImageBucketAdapter(Activity activity, List<ImageBucket> list) {
        this.activity = activity;
        buckets = list;
        cache = new BitmapCache();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row in that case.
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers must read ImageBucket entries from their own
        // list.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BucketViewHolder holder;
        if (convertView == null) {
            holder = new BucketViewHolder();
            convertView = View.inflate(activity, R.layout.item_image_bucket, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.selectedMark = (ImageView) convertView.findViewById(R.id.isselected);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.count = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(holder);
        } else {
            holder = (BucketViewHolder) convertView.getTag();
        }
        ImageBucket bucket = buckets.get(position);
        holder.count.setText("" + bucket.count);
        holder.name.setText(bucket.bucketName);
        // The selection mark is always hidden in the folder list.
        holder.selectedMark.setVisibility(View.GONE);
        if (bucket.imageList != null && bucket.imageList.size() > 0) {
            String thumbPath = bucket.imageList.get(0).thumbnailPath;
            String sourcePath = bucket.imageList.get(0).imagePath;
            // The tag must be set before display, because the callback matches the delivered
            // bitmap against it. The key is the first image's source path, not its thumbnail path.
            holder.image.setTag(sourcePath);
            cache.display(holder.image, thumbPath, sourcePath, callback);
        } else {
        	// Without this, a recycled row for an empty folder would keep showing the previous
        	// folder's thumbnail.
        	holder.image.setImageBitmap(null);
            Log.e(logTag, "no images in bucket " + bucket.bucketName);
        }
        return convertView;
    }

    class BucketViewHolder {
        private ImageView image;
        private ImageView selectedMark;
        private TextView name;
        private TextView count;
    }
}
