/*
 * Checks manifest wiring in one pass. Each of the four broadcast actions from p.a() must resolve
 * first to MessageReceiver. Broadcasts for two of those actions must append their eventId extras
 * to p.handledEventIds in send order. UpdateService must be resolvable and must return null from
 * onBind. startToMain runs first, so the app is fully started before the package manager is
 * queried.
 */
package com.dorvoza.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.service.MessageReceiver;
import com.dorvoza.app.service.UpdateService;
import com.mechat.mechatlibrary.b.d;
import com.mechat.mechatlibrary.p;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MineServicesTest extends AppTestBase {

	@Test
	public void mechatBroadcastsReachMessageReceiverAndUpdateServiceIsRegistered() throws Exception {
		startToMain();
		Application app = RuntimeEnvironment.getApplication();
		for (String action : new String[] { p.a().b(), p.a().c(), p.a().d(), p.a().e() }) {
			ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(new Intent(action), 0).get(0);
			assertEquals(MessageReceiver.class.getName(), receiver.activityInfo.name);
		}
		// Counting from the current size keeps the check independent of ids added earlier. The
		// subList then reads only the two entries after that mark, in the order they were sent.
		int handled = p.handledEventIds.size();
		app.sendBroadcast(new Intent(p.a().d()).putExtra("eventId", "e-7"));
		app.sendBroadcast(new Intent(p.a().e()).putExtra("eventId", "e-8"));
		// The message is stored in p.messages under the same id before the broadcast that names it
		// is sent.
		p.messages.put("m-1", new d("m-1"));
		app.sendBroadcast(new Intent(p.a().b()).putExtra("msgId", "m-1"));
		waitFor(() -> p.handledEventIds.size() == handled + 2);
		assertEquals("[e-7, e-8]", p.handledEventIds.subList(handled, handled + 2).toString());

		Intent update = new Intent(app, UpdateService.class);
		assertNotNull(app.getPackageManager().resolveService(update, PackageManager.MATCH_ALL));
		assertNull(Robolectric.buildService(UpdateService.class, update).create().get().onBind(update));
	}
}
