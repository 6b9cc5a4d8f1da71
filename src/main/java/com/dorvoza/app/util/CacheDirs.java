/*
 * Picks a cache directory path: the application's external cache when external storage is mounted
 * or not removable, otherwise the application's internal cache directory.
 */
package com.dorvoza.app.util;

import android.content.Context;
import android.os.Environment;

/**
 * 获取缓存文件路径
 */
public class CacheDirs {
	public static String getCachePath(Context context) {
		String cachePath = null;
		// 外存可用的情况下，则获取/mnt/sdcard/android/data/你的应用包名/cache
		// 路径下面缓存数据，否则获取 /data/data/你的包名/cache 路径下面缓存
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
		        || !Environment.isExternalStorageRemovable()) {
			cachePath = context.getApplicationContext().getExternalCacheDir().getPath();
		} else {
			cachePath = context.getApplicationContext().getCacheDir().getPath();
		}
		return cachePath;
	}

}
