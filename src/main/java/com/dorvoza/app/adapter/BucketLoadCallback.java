/*
 * Receives bitmaps loaded for ImageBucketAdapter's folder rows and sets each one onto its
 * ImageView only when the view's tag still equals the requested path; otherwise it logs under the
 * adapter's log tag.
 */
package com.dorvoza.app.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.dorvoza.app.util.BitmapCache;

/**
 * 图片文件夹加载图片回调类。
 */
class BucketLoadCallback implements BitmapCache.ImageCallback {
    final ImageBucketAdapter adapter;

    BucketLoadCallback(ImageBucketAdapter imageBucketAdapter) {
        adapter = imageBucketAdapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            String url = (String) params[0];
            // Rows are recycled, so a bitmap arriving after its row was rebound to another path is
            // dropped. params[0] must be that path as a String.
            if (url != null && url.equals(imageView.getTag())) {
                imageView.setImageBitmap(bitmap);
            } else {
                Log.e(adapter.logTag, "callback, bmp not match");
            }
        } else {
            Log.e(adapter.logTag, "callback, bmp null");
        }
    }
}
