/*
 * Share content that opens ShareActivity with its params and a result adapter. When the chosen
 * platforms come back, it shares each platform's prepared copy and toasts the outcome. The context
 * passed to show is kept for those toasts, so show must run before onShareResult.
 */
package com.dorvoza.app.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dorvoza.app.R;
import com.dorvoza.app.util.CommonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * One share: title, text, link and picture (set as on Platform.ShareParams), shown in the share
 * page (ShareActivity). Each platform the user picks there is then handed its copy of the content
 * to share.
 */
public class ShareParams extends Platform.ShareParams {
	/**
	 * Set by show; ResultToast reads it for every toast.
	 */
	private Context context;

	public void show(Context context) {
		this.context = context;
		ShareActivity page = new ShareActivity();
		page.setShareParams(params);
		page.setResultListener(new ResultCallbackAdapter(this));
		page.show(context, null);
	}

	/**
	 * Shares on each chosen platform the content the share page prepared for it; each platform's
	 * outcome is shown as a toast.
	 */
	public void onShareResult(HashMap<Platform, HashMap<String, Object>> res) {
		for (Map.Entry<Platform, HashMap<String, Object>> entry : res.entrySet()) {
			// Each platform gets its own ResultToast, so every platform reports its own result.
			entry.getKey().setPlatformActionListener(new ResultToast());
			// Each share uses the map prepared for that platform, not this object's own fields.
			entry.getKey().share(new Platform.ShareParams(entry.getValue()));
		}
	}

	private class ResultToast implements PlatformActionListener {
		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			CommonHelper.getInstance().showToast(context, context.getString(R.string.share_completed));
		}

		@Override
		public void onError(Platform platform, int action, Throwable throwable) {
			CommonHelper.getInstance().showToast(context, context.getString(R.string.share_failed));
		}

		@Override
		public void onCancel(Platform platform, int action) {
			CommonHelper.getInstance().showToast(context, context.getString(R.string.share_canceled));
		}
	}
}
