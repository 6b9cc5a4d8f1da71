/*
 * A background thread that loads one thumbnail, stores it in the shared BitmapCache under its key,
 * and posts a ThumbPostTask to the cache's handler so the callback receives it there. With
 * fromFile set, it decodes the local file first and falls back to the cache's sampled decode of
 * the URL. Any exception or null result is replaced by the placeholder bitmap.
 */
package com.dorvoza.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.dorvoza.app.activity.ImageListRootActivity;

class ThumbLoader extends Thread {
	private final BitmapCache.ImageCallback callback;
	final BitmapCache cache;
	private final String filePath;
	private final boolean fromFile;
	private final ImageView view;
	private final String key;
	private final String url;
	/**
	 * Set by run before the task is posted; ThumbPostTask reads it through this loader.
	 */
	Bitmap bitmap;

	ThumbLoader(BitmapCache cache, boolean fromFile, String filePath, String url, String urlKey, BitmapCache.ImageCallback callback, ImageView view) {
		this.cache = cache;
		this.fromFile = fromFile;
		this.filePath = filePath;
		this.url = url;
		this.key = urlKey;
		this.callback = callback;
		this.view = view;
	}

	@Override
	public void run() {
		try {
			if (this.fromFile) {
				this.bitmap = BitmapFactory.decodeFile(this.filePath);
				if (this.bitmap == null)
					this.bitmap = this.cache.decodeSampledBitmap(this.url);
			} else {
				this.bitmap = this.cache.decodeSampledBitmap(this.url);
			}
		} catch (Exception ignored) {
			// 加载失败时使用下面的默认图片
		}
		if (this.bitmap == null) {
			// The placeholder is cached under the key as well, so later lookups for that key
			// return the placeholder.
			this.bitmap = ImageListRootActivity.placeholder;
		}
		Log.e(this.cache.tag, "-------thumb------" + this.bitmap);
		this.cache.putBitmap(this.key, this.bitmap);
		if (this.callback == null) {
			return;
		}
		this.cache.handler.post(new ThumbPostTask(this, this.callback, this.view, this.url));
	}
}
