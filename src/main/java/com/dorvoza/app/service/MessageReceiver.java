/*
 * Reacts to broadcasts by matching the intent action against four strings from p.a(): the first
 * looks up an f by its "msgId" extra, and the third and fourth pass the "eventId" extra to
 * p.a().b(String).
 */
package com.dorvoza.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mechat.mechatlibrary.b.d;
import com.mechat.mechatlibrary.b.f;
import com.mechat.mechatlibrary.b.j;
import com.mechat.mechatlibrary.b.l;
import com.mechat.mechatlibrary.p;

public class MessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		final String action = intent.getAction();

		if (p.a().b().equals(action)) {
			String msgId = intent.getStringExtra("msgId");
			f msg =p.a().a(msgId);
			// Codes 0, 1 and 2 choose a cast to j, d or l; any other code does nothing.
			switch (msg.g()) {
			case 0:
				j textMessage = (j) msg;
				break;
			case 1:
				d imgMessage = (d) msg;
				break;
			case 2:
				l locMessage = (l) msg;
				break;

			default:
				break;
			}
		}else if (p.a().c().equals(action)) {
		}else if (p.a().d().equals(action)) {
			String eventsId = intent.getStringExtra("eventId");
			p.a().b(eventsId);
		}else if (p.a().e().equals(action)) {
			String eventsId = intent.getStringExtra("eventId");
			p.a().b(eventsId);
		}
	}
}
