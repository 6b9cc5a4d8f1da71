/*
 * Static helpers for two folders whose paths are fixed once when the class loads, so
 * MebApplication.appContext must already be set by then. The file methods prefix every name with
 * savePath, and the clear methods empty folders without descending into them.
 */
package com.dorvoza.app.util;

import com.dorvoza.app.MebApplication;

import java.io.File;
import java.io.IOException;

/**
 * The app's own cache files: cachePath is the app cache folder (saved avatars), savePath the
 * folder under it for compressed pictures waiting to be uploaded. Both end with '/'. The name
 * taking methods work inside savePath; "" names savePath itself.
 */
public class CacheCleaner {
	public static String cachePath = CacheDirs.getCachePath(MebApplication.appContext) + "/";
	public static String savePath = cachePath + "upload/";

	public static boolean isFileExist(String fileName) {
		return new File(savePath + fileName).exists();
	}

	public static void createDir(String dirName) throws IOException {
		File dir = new File(savePath + dirName);
		// mkdirs returns false for a folder that already exists, so only a path that is still not
		// a folder afterwards is an error.
		if (!dir.mkdirs() && !dir.isDirectory()) {
			throw new IOException("无法创建目录 " + dir.getPath());
		}
	}

	public static void delete(String fileName) {
		File file = new File(savePath + fileName);
		// Only regular files are deleted; a name naming a folder is left alone.
		if (file.isFile()) {
			file.delete();
		}
	}

	/** Deletes the compressed pictures in savePath. */
	public static void clear() {
		deleteFiles(new File(savePath));
	}

	/** Deletes the compressed pictures and the files kept in the cache folder itself. */
	public static void clearCache() {
		clear();
		// deleteFiles skips folders, so the upload folder itself stays inside cachePath while both
		// folders lose their files.
		deleteFiles(new File(cachePath));
	}

	private static void deleteFiles(File dir) {
		// listFiles gives null for a missing or unreadable folder, which is treated as empty.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					file.delete();
				}
			}
		}
	}
}
