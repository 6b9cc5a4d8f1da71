package com.dorvoza.app.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;
import java.util.Map;

/**
 * One share: title, text, link and picture, shown in the share page (ShareActivity). Each
 * platform the user picks there is then handed its copy of the content to share.
 */
public class ShareParams {
	private final HashMap<String, Object> params = new HashMap<String, Object>();

	public void setTitle(String title) {
		params.put("title", title);
	}

	public void setText(String text) {
		params.put("text", text);
	}

	public void setUrl(String url) {
		params.put("url", url);
	}

	public void setImageUrl(String imageUrl) {
		params.put("imageUrl", imageUrl);
	}

	public void show(Context context) {
		ShareActivity page = new ShareActivity();
		page.setShareParams(params);
		page.setResultListener(new ResultCallbackAdapter(this));
		page.show(context, null);
	}

	/**
	 * Shares on each chosen platform the content the share page prepared for it.
	 */
	public void onShareResult(HashMap<Platform, HashMap<String, Object>> res) {
		for (Map.Entry<Platform, HashMap<String, Object>> entry : res.entrySet()) {
			entry.getKey().share(new Platform.ShareParams(entry.getValue()));
		}
	}
}
