/*
 * Receives the result of the edit page and forwards the map stored under "editRes" to the owning
 * ShareActivity's result listener. A null result, or one without that key, is ignored.
 */
package com.dorvoza.app.onekeyshare;

import cn.sharesdk.framework.FakeActivity;
import cn.sharesdk.framework.Platform;

import java.util.HashMap;

class EditResultHandler extends FakeActivity {

	final ShareActivity shareActivity;

	EditResultHandler(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}

	@Override
	public void onResult(HashMap<String, Object> data) {
		if (data != null && data.containsKey("editRes")) {
			HashMap<Platform, HashMap<String, Object>> res = (HashMap<Platform, HashMap<String, Object>>) data
					.get("editRes");
			shareActivity.resultListener.onShareResult(res);
		}
	}

}
