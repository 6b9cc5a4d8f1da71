package com.dorvoza.app.onekeyshare;

/**
 * <ul>
 * <li>概述:九宫格分享面板主题样式</li>
 * </ul>
 */
public enum OnekeyShareTheme {
	/**
	 * Append new themes at the end if anything relies on ordinal().
	 */
	CLASSIC, // 经典主题
	SKYBLUE // 天蓝主题
}
