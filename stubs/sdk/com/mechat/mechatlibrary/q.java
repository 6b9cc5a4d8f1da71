// Stand-in for the Mechat customer-service SDK's user-info upload: keeps copies of the user and
// custom maps handed to a(...) in public static fields and reports success to the callback if one
// is given.
package com.mechat.mechatlibrary;

import android.content.Context;

import com.mechat.mechatlibrary.c.d;

import java.util.HashMap;
import java.util.Map;

public class q {
	public static Map<String, String> userInfo;
	public static Map<String, String> customInfo;

	public void a(Context context, Map<String, String> user, Map<String, String> custom, d callback) {
		userInfo = user == null ? null : new HashMap<String, String>(user);
		customInfo = custom == null ? null : new HashMap<String, String>(custom);
		if (callback != null) callback.a("user info ok");
	}
}
