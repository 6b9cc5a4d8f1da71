/*
 * A single static check that leaves the whole decision to Platform.isValid().
 */
package com.dorvoza.app.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Which platforms the share page may share to without the edit page first.
 */
public class ShareHelper {

	/** A platform the user has already signed in to (authorised) shares directly. */
	public static boolean canShareDirectly(Platform platform) {
		return platform.isValid();
	}
}
