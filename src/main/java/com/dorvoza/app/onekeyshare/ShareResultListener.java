/*
 * Receives a map from each platform to the parameter map prepared for sharing to it.
 */
package com.dorvoza.app.onekeyshare;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

/**
 * 分享结果回调
 */
public interface ShareResultListener {

	public void onShareResult(HashMap<Platform, HashMap<String, Object>> result);

}
