/*
 * Gives the camera flow a target folder and a time-based file name; create checks storage first
 * and only then builds the folder through getSaveDir.
 */
package com.dorvoza.app.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the camera writes a new photo: the phone's shared camera folder, named by the time.
 */
public class CaptureFileFactory {

	/** The camera folder (DCIM/Camera), created when missing. */
	public static String getSaveDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		// A failed mkdirs is not reported; the path is returned anyway.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}

	/** A file name without extension from the current time, e.g. IMG_20240101_120000_123. */
	public static String createFileName() {
		return "IMG_" + DateFormatUtil.formatNow("yyyyMMdd_HHmmss_SSS");
	}

	/** The camera folder, or null when no storage is mounted. */
	public static String create() {
		// Any state other than mounted, including read-only, counts as no storage.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		return getSaveDir();
	}
}
