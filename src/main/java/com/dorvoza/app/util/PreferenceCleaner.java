/*
 * Empties every entry of one fixed SharedPreferences file.
 */
package com.dorvoza.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 清除shared preferences
 *
 */
public class PreferenceCleaner {

	
	/**
	 * 清除shared preferences
	 * @param context
	 */
	public static void clearPreferences(Context context) {
		// A null context is skipped; commit writes the cleared state synchronously before
		// returning.
		if (context != null) {
			SharedPreferences preferences = context.getSharedPreferences("com_weibo_sdk_android", Context.MODE_APPEND);
			SharedPreferences.Editor editor = preferences.edit();
			editor.clear();
			editor.commit();
		}
	}
}
