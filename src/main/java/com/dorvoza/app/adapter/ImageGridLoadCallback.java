/*
 * Sets each thumbnail delivered by the BitmapCache onto its grid ImageView, but only while the
 * view's tag equals the requested path passed as the String in params[0]. A bitmap for a cell that
 * has since been recycled to another path is dropped, and null or mismatched results are logged
 * under ImageGridAdapter's tag.
 */
package com.dorvoza.app.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.dorvoza.app.util.BitmapCache;

/**
 * 缩略图加载回调类，并更新ui
 */
class ImageGridLoadCallback implements BitmapCache.ImageCallback {
	final ImageGridAdapter adapter;

    ImageGridLoadCallback(ImageGridAdapter imageGridAdapter) {
		adapter = imageGridAdapter;
    }

    @Override
    public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params) {
        if (imageView != null && bitmap != null) {
            String url = (String) params[0];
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
