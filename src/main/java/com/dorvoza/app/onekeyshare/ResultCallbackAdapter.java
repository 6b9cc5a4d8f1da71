/*
 * Adapts a ShareParams object to ShareResultListener by passing every result map unchanged to its
 * onShareResult.
 */
package com.dorvoza.app.onekeyshare;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

class ResultCallbackAdapter implements ShareResultListener {

	final ShareParams delegate; // 委托对象

	ResultCallbackAdapter(ShareParams delegate) {
		this.delegate = delegate;
	}

	@Override
	public void onShareResult(HashMap<Platform, HashMap<String, Object>> res) {
		delegate.onShareResult(res);
	}

}
