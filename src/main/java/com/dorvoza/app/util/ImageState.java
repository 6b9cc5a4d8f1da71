/*
 * Static, process-wide fields that any class can read and change directly; nothing here guards
 * concurrent access.
 */
package com.dorvoza.app.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ImageState {
	public static boolean enabled = true;
	public static int count = 0;
	public static List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public static List<String> paths = new ArrayList<String>();
}
