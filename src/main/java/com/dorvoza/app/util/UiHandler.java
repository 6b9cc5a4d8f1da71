/*
 * Main-thread handler that receives a LocalImageLoader.LoadResult in msg.obj and sets its bitmap
 * on the view.
 */
package com.dorvoza.app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows a loaded bitmap on the main thread, unless the view has since been given another path.
 */
class UiHandler extends Handler {
	UiHandler(LocalImageLoader loader) {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		LocalImageLoader.LoadResult result = (LocalImageLoader.LoadResult) msg.obj;
		// The view's tag holds the path it last asked for; a reused view with a newer path drops
		// this older bitmap.
		if (result.path.equals(result.imageView.getTag())) {
			result.imageView.setImageBitmap(result.bitmap);
		}
	}
}
