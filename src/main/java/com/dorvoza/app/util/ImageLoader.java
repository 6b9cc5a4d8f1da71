/*
 * Singleton facade over Universal Image Loader: every display call passes through toUri, so
 * callers may hand in bare file paths as well as the URI forms the library already takes.
 */
package com.dorvoza.app.util;

import android.widget.ImageView;

import com.dorvoza.app.MebApplication;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The app's image display: hands each picture to Universal Image Loader, which it sets up once,
 * with the default configuration, on first use. Takes http URLs, "drawable://<id>" and file
 * paths.
 */
public class ImageLoader {
	private static ImageLoader instance;

	private final com.nostra13.universalimageloader.core.ImageLoader loader;

	private ImageLoader() {
		loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// The library instance is itself a process-wide singleton; an earlier init elsewhere is
		// kept as is.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(MebApplication.appContext));
		}
	}

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void displayImage(String uri, ImageView imageView) {
		loader.displayImage(toUri(uri), imageView);
	}

	public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
		loader.displayImage(toUri(uri), imageView, listener);
	}

	/**
	 * Same as the two-argument displayImage.
	 */
	public void load(String uri, ImageView imageView) {
		displayImage(uri, imageView);
	}

	/** A plain file path (such as a saved avatar) becomes a file:// URI. */
	private static String toUri(String uri) {
		return uri != null && uri.startsWith("/") ? "file://" + uri : uri;
	}
}
