/*
 * Declares one callback that receives a platform together with its ShareParams to adjust.
 */
package com.dorvoza.app.onekeyshare;

import cn.sharesdk.framework.Platform;

/** 分享参数修改器 */
public interface ShareParamsModifier {

	public void customizeParams(Platform platform, Platform.ShareParams params);

}
