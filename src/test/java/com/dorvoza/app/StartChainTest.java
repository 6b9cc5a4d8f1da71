/*
 * Runs the start chain end to end against the server and checks what each step leaves behind. That
 * covers the registration call, the first-start flag, saved projects, the followed projects sent
 * to the server, tab switching, the double-back exit and the broadcast that picks a tab. Later
 * starts, launched again in the same test, show which screens are skipped once the first start is
 * done.
 */
package com.dorvoza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;

import com.dorvoza.app.activity.SelectProjectActivity;
import com.dorvoza.app.activity.StartActivity;
import com.dorvoza.app.activity.WelComeActivity;
import com.dorvoza.app.fragment.EventFragment;
import com.dorvoza.app.fragment.HomeFragment;
import com.dorvoza.app.fragment.MineFragment;
import com.dorvoza.app.util.SystemSettings;
import com.mechat.mechatlibrary.a_2;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start chain: splash, welcome pages, project choice, main screen and its tabs. */
public class StartChainTest extends AppTestBase {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void firstStartRegistersTouristAndOpensWelcome() throws Exception {
		// Fixed values the app sets while starting, checked before any screen opens.
		assertEquals("YOUR_MECHAT_APP_KEY", a_2.appKey);
		assertNotNull(RongIM.userInfoProvider);
		StartActivity start = launch(StartActivity.class);
		// A positive current id shows the registration reply was stored. The call must carry the
		// fixed device id set in AppTestBase.
		waitFor(() -> SystemSettings.getInstance().getCurrentId(app) > 0);
		assertEquals("si.tourists.create?{akey=2, method=si.tourists.create, skey=YOUR_SKEY, appnumber=860000000000001}",
				server.lastCall("si.tourists.create"));
		advance(3100);
		next(start, WelComeActivity.class);
		// After the 3100 ms delay the splash screen opens the welcome pages and finishes itself.
		assertTrue(start.isFinishing());
	}

	@Test
	public void withoutNetworkStartShowsToastAndStays() throws Exception {
		network(NetworkInfo.State.DISCONNECTED);
		StartActivity start = launch(StartActivity.class);
		// 4000 ms is past the splash delay, yet no screen starts and no registration is sent.
		advance(4000);
		assertEquals(app.getString(R.string.current_network_not_available), lastToast());
		assertNull(shadowOf(start).getNextStartedActivity());
		assertNull(server.lastCall("si.tourists.create"));
	}

	@Test
	public void welcomePagesLeadToProjectChoice() throws Exception {
		WelComeActivity welcome = launch(WelComeActivity.class);
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.vpWelcome);
		// Three pages, and the button appears only once the last one is shown.
		assertEquals(3, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		waitFor(() -> welcome.findViewById(R.id.btnExperience) != null);
		welcome.findViewById(R.id.btnExperience).performClick();
		next(welcome, SelectProjectActivity.class);
		// Leaving the welcome pages clears the first-start flag.
		assertFalse(SystemSettings.getInstance().isFirstStart(app));
	}

	@Test
	public void tickedProjectsArePostedAndLaterStartsSkipTheChoice() throws Exception {
		SelectProjectActivity select = startToProjectChoice();
		GridView grid = (GridView) select.findViewById(R.id.select_gridview_id);
		// The first project starts ticked: untick it, tick the second and the fourth.
		for (int position : new int[] { 0, 1, 3 }) {
			// Each click toggles the row at that grid position.
			grid.getChildAt(position).findViewById(R.id.select_ll_item).performClick();
		}
		select.findViewById(R.id.select_ok).performClick();
		next(select, MainActivity.class);
		waitFor(() -> server.lastCall("si.user.concernproject") != null);
		// The ids sent for the ticked rows end with 17 and 22.
		assertTrue(server.lastCall("si.user.concernproject").endsWith("Projecthopeid=17,22}"));

		StartActivity start = launch(StartActivity.class);
		advance(3100);
		// On a later start the splash screen goes to the choice screen, which opens the main
		// screen by itself without an OK click.
		SelectProjectActivity again = next(start, SelectProjectActivity.class);
		next(again, MainActivity.class);
	}

	@Test
	public void mainSavesProjectsSwitchesTabsAndExitsOnSecondBack() throws Exception {
		MainActivity main = startToMain();
		// With the default choice all four projects are saved, ids and names in the same order.
		waitFor(() -> "1,2,3,4".equals(SystemSettings.getInstance().getProjectId(app)));
		assertEquals("眼部美容,鼻部美容,皮肤美容,注射美容", SystemSettings.getInstance().getProjectName(app));
		assertTrue(main.currentFragment instanceof HomeFragment);
		main.findViewById(R.id.rbActivity).performClick();
		assertTrue(main.currentFragment instanceof EventFragment);
		main.findViewById(R.id.rbMine).performClick();
		assertTrue(main.currentFragment instanceof MineFragment);
		waitFor(() -> main.currentFragment.isVisible());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back only warns, and the second finishes the screen.
		assertEquals(app.getString(R.string.press_again_to_exit), lastToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
		// The system then destroys the finished screen, detaching its fragments.
		destroy(main);
		assertTrue(main.isDestroyed());
	}

	@Test
	public void accountScreensBroadcastPicksTheMineTab() throws Exception {
		MainActivity main = startToMain();
		// Sent under the action named by main.actionFlagKey, RESULT_CODE 3 switches the main
		// screen to the mine tab.
		android.content.Intent intent = new android.content.Intent(main.actionFlagKey);
		intent.putExtra("RESULT_CODE", 3);
		app.sendBroadcast(intent);
		waitFor(() -> main.currentFragment instanceof MineFragment);
	}
}
