// Stand-in for ShareSDK's entry point: keeps the context handed to initSDK, keeps demo events in a list a test can read, and builds (by name) and lists the stand-in platforms.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.ArrayList;
import java.util.List;

public class ShareSDK {
	public static Context context;
	/** Event codes handed to logDemoEvent, in call order. */
	public static final List<Integer> demoEvents = new ArrayList<Integer>();

	public static void initSDK(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	public static void stopSDK(Context ctx) {
	}

	public static Platform getPlatform(String name) {
		return getPlatform(context, name);
	}

	public static Platform getPlatform(Context ctx, String name) {
		if (QQ.NAME.equals(name)) return new QQ(ctx);
		if (Wechat.NAME.equals(name)) return new Wechat(ctx);
		if (SinaWeibo.NAME.equals(name)) return new SinaWeibo(ctx);
		return null;
	}

	/** The platforms there are to share to. */
	public static Platform[] getPlatformList() {
		// Always these same three platforms in this stub, whereas ShareSDK lists every platform
		// the app has set up.
		return new Platform[] { getPlatform(QQ.NAME), getPlatform(Wechat.NAME), getPlatform(SinaWeibo.NAME) };
	}

	public static void logDemoEvent(int event, Platform platform) {
		demoEvents.add(event);
	}
}
