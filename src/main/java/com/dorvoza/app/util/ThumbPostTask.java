/*
 * A Runnable posted to the BitmapCache handler; it hands the loader's finished bitmap, the target
 * view and the URL to the image callback.
 */
package com.dorvoza.app.util;

import android.widget.ImageView;

class ThumbPostTask implements Runnable {
	private final BitmapCache.ImageCallback callback;
	final ThumbLoader loader;
	private final String url;
	private final ImageView view;

	ThumbPostTask(ThumbLoader loader, BitmapCache.ImageCallback callback, ImageView view, String url) {
		this.loader = loader;
		this.callback = callback;
		this.view = view;
		this.url = url;
	}

	@Override
	public void run() {
		this.callback.onImageLoaded(this.view, this.loader.bitmap, this.url);
	}
}
