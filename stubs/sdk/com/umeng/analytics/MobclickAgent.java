// Stand-in for the Umeng analytics agent: sends nothing; it keeps the events and pages it is handed in public static fields a test can read.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
	public static final List<String> events = new ArrayList<String>();
	public static final List<String> pagesStarted = new ArrayList<String>();
	public static final List<String> pagesEnded = new ArrayList<String>();

	public static void setDebugMode(boolean debug) {
	}

	public static void openActivityDurationTrack(boolean track) {
	}

	public static void setAutoLocation(boolean autoLocation) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
		pagesStarted.add(page);
	}

	public static void onPageEnd(String page) {
		pagesEnded.add(page);
	}
}
