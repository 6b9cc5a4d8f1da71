// Stand-in for the Mechat customer-service SDK's message centre: the broadcast action names the
// app's MessageReceiver compares against, messages by id (a test may put some in messages), and
// the event ids handed to b(String), kept in a list a test can read.
package com.mechat.mechatlibrary;

import com.mechat.mechatlibrary.b.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class p {
	public static final Map<String, f> messages = new HashMap<String, f>();
	public static final List<String> handledEventIds = new ArrayList<String>();

	private static final p INSTANCE = new p();

	public static p a() {
		return INSTANCE;
	}

	/** Action of a new-message broadcast (extra "msgId"). */
	public String b() {
		return "com.mechat.mechatlibrary.action.NEW_MESSAGE";
	}

	public String c() {
		return "com.mechat.mechatlibrary.action.STATE";
	}

	/** Actions of the two event broadcasts (extra "eventId"). */
	public String d() {
		return "com.mechat.mechatlibrary.action.EVENT";
	}

	public String e() {
		return "com.mechat.mechatlibrary.action.EVENT_OTHER";
	}

	public f a(String msgId) {
		return messages.get(msgId);
	}

	public void b(String eventId) {
		handledEventIds.add(eventId);
	}
}
