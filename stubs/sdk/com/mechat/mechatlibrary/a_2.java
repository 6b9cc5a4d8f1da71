// Stand-in for the Mechat customer-service SDK's entry point: opens no chat screen and reaches no
// server. a(Context, key, callback) keeps the app key and reports success at once; a().a(config)
// records the chat the app asked to open. Public static fields let a test read both.
package com.mechat.mechatlibrary;

import android.content.Context;

import com.mechat.mechatlibrary.c.d;

public class a_2 {
	public static String appKey;
	/** The channel of the last chat the app asked to open. */
	public static String channel;
	public static int chatOpenCount;

	private static final a_2 INSTANCE = new a_2();

	public static void a(Context context, String key, d callback) {
		appKey = key;
		if (callback != null) callback.a("init ok");
	}

	public static a_2 a() {
		return INSTANCE;
	}

	public void a(MCOnlineConfig config) {
		channel = config.channel;
		chatOpenCount++;
	}
}
