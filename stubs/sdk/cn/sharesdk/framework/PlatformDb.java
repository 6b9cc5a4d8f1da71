// Stand-in for ShareSDK's per-platform account store: the user id a sign-in produced, one store
// per platform name for the life of the process.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
	private static final HashMap<String, PlatformDb> STORES = new HashMap<String, PlatformDb>();

	/**
	 * Kept only in memory in this stub, unlike ShareSDK, which saves the account across app
	 * restarts.
	 */
	private String userId;

	static synchronized PlatformDb of(String platformName) {
		PlatformDb db = STORES.get(platformName);
		if (db == null) {
			db = new PlatformDb();
			STORES.put(platformName, db);
		}
		return db;
	}

	public String getUserId() {
		return userId;
	}

	void putUserId(String userId) {
		this.userId = userId;
	}
}
