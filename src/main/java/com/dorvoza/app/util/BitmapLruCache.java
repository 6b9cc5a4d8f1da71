/*
 * Memory cache whose limit counts bitmap bytes instead of entries.
 */
package com.dorvoza.app.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * LocalImageLoader's memory cache, sized in bytes.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
	BitmapLruCache(LocalImageLoader loader, int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		// Bytes held by the pixels, e.g. an ARGB_8888 bitmap 100 wide has 400 row bytes, times 200
		// rows gives 80000; maxSize must be given in the same unit.
		return value.getRowBytes() * value.getHeight();
	}
}
