package com.dorvoza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvoza.server.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** Runs the app under Robolectric against the API stand-in, as a device would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = ApiServer.start();
		toastsSeen = 0;
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860000000000001");
	}

	@After
	public void stopServer() {
		server.stop();
		if (com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().resume();
		}
	}

	/** Idles the main looper until the condition holds (replies arrive only while it idles). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out waiting; last toast: " + lastToast(), System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** Holds the image loader until the test ends, so each image view keeps the address it was asked to show. */
	public static void holdImages() {
		com.dorvoza.app.util.ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().pause();
	}

	/** The address an image view was asked to show while images are held. */
	public static String shownImage(View view) {
		String key = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getLoadingUriForView((android.widget.ImageView) view);
		return key == null ? null : key.substring(0, key.lastIndexOf('_'));
	}

	/** The Volley dispatcher threads still running, of every request queue that was started. */
	public static long volleyThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive()
				&& (t instanceof com.android.volley.NetworkDispatcher || t instanceof com.android.volley.CacheDispatcher)).count();
	}

	/** Ends a screen as the system does once it has finished or is made anew (pause, stop, destroy). */
	public static void destroy(Activity activity) {
		android.app.Instrumentation instrumentation = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
		instrumentation.callActivityOnPause(activity);
		instrumentation.callActivityOnStop(activity);
		instrumentation.callActivityOnDestroy(activity);
	}

	/** Holds the server's replies to a method until the returned latch is counted down, as a slow server does. */
	public CountDownLatch holdReplies(String method) {
		CountDownLatch release = new CountDownLatch(1);
		ApiServer.Method[] answer = new ApiServer.Method[1];
		answer[0] = server.on(method, call -> {
			release.await();
			return answer[0].call(call);
		});
		return release;
	}

	/** Lets the app's clock run on by the given milliseconds. */
	public static void advance(long millis) {
		ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
	}

	public static <T extends Activity> T launch(Class<T> cls) {
		return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
	}

	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		return c.get();
	}

	/** Starts the activity that the given one started last, as the system would, and returns it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity was started from " + from.getClass().getSimpleName(), intent);
		assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
		return launch(expected, intent);
	}

	/**
	 * Starts the app from its launcher as a user does on a first start: splash, welcome pages, the
	 * project choice (confirmed as it comes), then the main screen, which is returned.
	 */
	public MainActivity startToMain() throws Exception {
		com.dorvoza.app.activity.SelectProjectActivity select = startToProjectChoice();
		select.findViewById(R.id.select_ok).performClick();
		MainActivity main = next(select, MainActivity.class);
		waitFor(() -> !com.dorvoza.app.util.SystemSettings.getInstance().getProjectId(main).isEmpty());
		advance(100);
		return main;
	}

	/** The first start up to the project choice (splash and welcome pages). */
	public com.dorvoza.app.activity.SelectProjectActivity startToProjectChoice() throws Exception {
		com.dorvoza.app.activity.StartActivity start = launch(com.dorvoza.app.activity.StartActivity.class);
		waitFor(() -> server.lastCall("si.tourists.create") != null);
		advance(3100);
		com.dorvoza.app.activity.WelComeActivity welcome = next(start, com.dorvoza.app.activity.WelComeActivity.class);
		((android.support.v4.view.ViewPager) welcome.findViewById(R.id.vpWelcome)).setCurrentItem(2);
		waitFor(() -> welcome.findViewById(R.id.btnExperience) != null);
		welcome.findViewById(R.id.btnExperience).performClick();
		return next(welcome, com.dorvoza.app.activity.SelectProjectActivity.class);
	}

	/** Taps the first row of a home list (R.id.layout_qa or R.id.new_case_layout) and opens its detail. */
	public static com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity openFromHome(MainActivity main, int listId) throws Exception {
		main.findViewById(R.id.rbHome).performClick();
		ViewGroup list = (ViewGroup) main.findViewById(listId);
		waitFor(() -> list.getChildCount() > 0);
		list.getChildAt(0).findViewById(R.id.linear_top_all).performClick();
		com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity detail = next(main, com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity.class);
		waitFor(() -> ((TextView) detail.findViewById(R.id.public_time_text)).length() > 0);
		return detail;
	}

	/** A list's load-more footer (the view a user taps for the next page). */
	public static View footer(android.widget.AbsListView list) {
		return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	/** Taps the list's shown footer, as reaching the end of the list does. */
	public static void loadMore(android.widget.AbsListView list) {
		assertEquals(View.VISIBLE, footer(list).getVisibility());
		footer(list).performClick();
	}

	/** The texts of all visible TextViews under a view. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	private static int toastsSeen;

	/** Whether a toast with this text was shown after the one the previous call found. */
	public static boolean toastShown(String text) {
		List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		toastsSeen = Math.min(toastsSeen, shown.size());
		for (int i = toastsSeen; i < shown.size(); i++) {
			android.widget.Toast toast = shown.get(i);
			List<String> t = toast.getView() != null ? texts(toast.getView()) : new ArrayList<String>();
			if (t.contains(text) || (toast.getView() == null && text.equals(ShadowToast.getTextOfLatestToast().toString()))) {
				toastsSeen = i + 1;
				return true;
			}
		}
		return false;
	}

	public static String lastToast() {
		android.widget.Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		if (toast.getView() == null) {
			return ShadowToast.getTextOfLatestToast().toString();
		}
		List<String> t = texts(toast.getView());
		return t.isEmpty() ? null : t.get(0);
	}

	public static Duration seconds(long s) {
		return Duration.ofSeconds(s);
	}

	/** Runs the pause and resume a screen goes through while another one is shown above it and closes. */
	public static <T extends Activity> T resumed(T activity) {
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performPause");
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performResume",
				org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
				org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "test"));
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Logs in through the UI as a user does: mine tab, its 登录 button, LoginActivity (phone,
	 * password, 登录); waits until the user is logged in and the login screen has closed, then
	 * returns to the main screen (resumed, on the mine tab).
	 */
	public MainActivity logIn(MainActivity main, String phone, String pwd) throws Exception {
		main.findViewById(R.id.rbMine).performClick();
		advance(100);
		main.findViewById(R.id.loginOrChangePwd).performClick();
		com.dorvoza.app.main.mine.LoginActivity login = next(main, com.dorvoza.app.main.mine.LoginActivity.class);
		((TextView) login.findViewById(R.id.etAccount)).setText(phone);
		((TextView) login.findViewById(R.id.etPwd)).setText(pwd);
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> login.isFinishing()
				&& com.dorvoza.app.util.SystemSettings.getInstance().isLogin(RuntimeEnvironment.getApplication()));
		return resumed(main);
	}
}
