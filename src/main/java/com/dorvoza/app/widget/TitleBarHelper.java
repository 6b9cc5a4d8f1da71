/*
 * Singleton that sets a title bar's background from a fresh SkinManager built for each call.
 */
package com.dorvoza.app.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import com.dorvoza.app.util.SkinManager;

/**
 * Gives a title bar the background of the skin saved in the settings.
 */
public class TitleBarHelper {
	private static TitleBarHelper instance;

	public static synchronized TitleBarHelper getInstance() {
		if (instance == null) {
			instance = new TitleBarHelper();
		}
		return instance;
	}

	public void initTitleBar(Context context, RelativeLayout titleBar) {
		// Called once per bar; a skin change later is not applied to bars already set.
		titleBar.setBackgroundResource(new SkinManager(context, titleBar).getSkinResource());
	}
}
