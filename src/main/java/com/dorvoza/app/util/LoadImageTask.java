/*
 * Runs one load on a pool thread: decodes the file sampled to the view's size, rotates it by the
 * angle ImageCompressor reads, caches it, posts it to uiHandler and releases a threadSemaphore
 * permit.
 */
package com.dorvoza.app.util;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

class LoadImageTask implements Runnable
{
	private final ImageView view;
	private final String path;
	final LocalImageLoader loader;
	LoadImageTask(LocalImageLoader loader, ImageView view, String path){
		this.loader = loader;
		this.view = view;
		this.path = path;
	}

	@Override
	public void run() {
		LocalImageLoader.ImageSize size = loader.getImageSize(view);
		int reqW = size.width;
		int reqH = size.height;

		Bitmap bitmap = loader.decodeSampledBitmapFromFile(path, reqW, reqH);

		//对采样压缩的图片旋转进行适当矫正
		int degree = ImageCompressor.readExifRotation(path);
		bitmap = ImageCompressor.rotateBitmap(bitmap, degree);

		loader.addBitmapToMemory(path, bitmap);

		LocalImageLoader.LoadResult result = loader.new LoadResult();
		// Reads back from the cache, so if an entry already existed for this path that entry is
		// posted instead of the new decode.
		result.bitmap = loader.getBitmapFromMemory(path);
		result.imageView = view;
		result.path = path;

		Message message = Message.obtain();
		message.obj = result;
		loader.uiHandler.sendMessage(message);

		loader.threadSemaphore.release();
	}
}
