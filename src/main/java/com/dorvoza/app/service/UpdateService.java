/*
 * Service that refuses binding: onBind returns null, so clients cannot bind to it.
 */
package com.dorvoza.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
