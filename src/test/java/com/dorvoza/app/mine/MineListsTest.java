/*
 * Drives the mine tab's list screens against the test server. page waits for a pager fragment's
 * XListView to load, openRow switches to the mine tab and taps a row, row maps a data index to a
 * child view, and started reads the last started intent. mark and owned write and count rows in
 * the server's tables directly, so seeded data is seen at the app's next request. Counts subtract
 * 2 because each list's adapter also counts a header and a footer.
 */
package com.dorvoza.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.ChouseMsgs;
import com.dorvoza.app.activity.PublishActivity;
import com.dorvoza.app.fragment.FriendMsgFragment;
import com.dorvoza.app.main.home.DoctorDetailsActivity;
import com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity;
import com.dorvoza.app.main.mine.MineCollection;
import com.dorvoza.app.main.mine.MineFriend;
import com.dorvoza.app.main.mine.MineMessage;
import com.dorvoza.app.main.mine.MineOrder;
import com.dorvoza.app.main.mine.MinePartake;
import com.dorvoza.app.main.mine.MinePublish;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.XListView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** The mine tab's lists: my collections, posts and participation, friends/messages, orders. */
public class MineListsTest extends AppTestBase {

	/** The list of a tab page once it has loaded (more than its header and footer). */
	static XListView page(ViewPager pager, int i) throws Exception {
		Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
		// A count above 2 needs at least one row beyond header and footer; an empty list's
		// placeholder row counts too, so empty pages also pass.
		waitFor(() -> f.getView() != null && ((XListView) f.getView().findViewById(R.id.id_stickynavlayout_innerscrollview)).getCount() > 2);
		XListView list = (XListView) f.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
		// A count alone does not mean laid out; this waits until a row view exists beside the
		// header.
		waitFor(() -> list.getChildCount() > 1);
		return list;
	}

	/** Taps a mine-tab row (a MineFragment layout) and returns the screen it opened. */
	static <T extends android.app.Activity> T openRow(MainActivity main, int row, Class<T> cls) {
		main.findViewById(R.id.rbMine).performClick();
		// Lets the tab switch take effect before the row is tapped.
		advance(100);
		main.findViewById(row).performClick();
		return next(main, cls);
	}

	/** The view of a list's row (0 is the first under the header), as far as the list has scrolled. */
	static View row(XListView list, int row) {
		// Only visible positions have child views: adding 1 skips the header and subtracting the
		// first visible position turns it into a child index. With nothing scrolled, row 0 is
		// child 1; with first visible 3, row 5 is child 3.
		return list.getChildAt(row + 1 - list.getFirstVisiblePosition());
	}

	/** Taps a case row (question or diary) of a list. */
	static void tapCase(XListView list, int row) {
		row(list, row).findViewById(R.id.linear_top_all).performClick();
	}

	/** The intent of the screen the activity started last, checked to be of the given class. */
	static Intent started(android.app.Activity from, Class<?> cls) {
		// The next started activity is taken off the queue, so each call reads a newer intent.
		Intent intent = org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * keyValues alternate name and number; a non-Number value throws ClassCastException, and an
	 * odd count throws on the last key.
	 */
	void mark(String table, Object... keyValues) {
		JsonObject row = new JsonObject();
		for (int i = 0; i < keyValues.length; i += 2) {
			row.addProperty((String) keyValues[i], (Number) keyValues[i + 1]);
		}
		server.table(table).add(row);
	}

	/** How many rows of a table user 1 owns. */
	int owned(String table, String userKey) {
		// Every row must have userKey, else get gives null and getAsInt throws.
		return (int) server.rows(table).stream().filter(row -> row.get(userKey).getAsInt() == 1).count();
	}

	@Test
	public void collectionsShowWhatWasCollectedAndOpenIt() throws Exception {
		MainActivity main = logIn(startToMain(), "13800000001", "password1");
		QuestionsOrDiaryDetailActivity question = openFromHome(main, R.id.layout_qa);
		question.findViewById(R.id.title_iv_collection).performClick();
		// Collecting on the detail screen must add exactly one collections row for user 1.
		waitFor(() -> owned("collections", "cid") == 1);
		// a doctor and a diary collected on their own screens
		mark("collections", "cid", 1, "collecttype", 4, "id", 2);
		mark("collections", "cid", 1, "collecttype", 2, "id", 5);

		MineCollection collection = openRow(main, R.id.layout_wode_shoucang, MineCollection.class);
		ViewPager pager = (ViewPager) collection.findViewById(R.id.collection_viewpager);
		XListView asked = page(pager, 0);
		// The header label, the collected question's title and its date: the one question
		// collected above.
		assertEquals("[下拉刷新, 注射美容的问题23, 2026-11-24]", texts(asked).toString());
		tapCase(asked, 0);
		Intent open = started(collection, QuestionsOrDiaryDetailActivity.class);
		// The detail intent carries the details_type and the question id this page sends.
		assertEquals(1011, open.getIntExtra("details_type", 0));
		assertEquals(23, open.getIntExtra("request_details_id", 0));

		collection.findViewById(R.id.rb_diaryed).performClick();
		assertTrue(texts(page(pager, 1)).contains("鼻部美容日记第5篇"));
		collection.findViewById(R.id.rb_doctor).performClick();
		XListView doctors = page(pager, 2);
		assertTrue(texts(doctors).contains("李静"));
		// Child 1 at position 1 is the first doctor under the header.
		doctors.performItemClick(doctors.getChildAt(1), 1, 0);
		open = started(collection, DoctorDetailsActivity.class);
		assertEquals(2, open.getIntExtra("intent_doctor_id", 0));
		assertEquals("李静", open.getStringExtra("doctor_name"));
		assertEquals("重庆艺星医疗美容", open.getStringExtra("hospital_name"));
		assertEquals("副主任医师", open.getStringExtra("doctortitle"));
		assertTrue(open.getStringExtra("goodatproject").startsWith("擅长："));
		// The doctors page asked for type 4 of user 1 from page 1.
		assertTrue(server.lastCall("si.user.collect").endsWith("cID=1, pageindex=1, CollectType=4}"));
	}

	@Test
	public void postsListOwnDiariesAndWhatWasJustPublished() throws Exception {
		MainActivity main = logIn(startToMain(), "13800000001", "password1");
		main.findViewById(R.id.rbPublish).performClick();
		org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.publish_for_wenda).performClick();
		PublishActivity publish = next(main, PublishActivity.class);
		((TextView) publish.findViewById(R.id.publish_et_enter_title)).setText("埋线能保持多久");
		((TextView) publish.findViewById(R.id.publih_et_description)).setText("想做埋线");
		publish.findViewById(R.id.titlebar_btn_right).performClick();
		waitFor(publish::isFinishing);
		// The published question's id is one below the server's next id, as nothing else was added
		// since.
		int published = server.nextId("questions", "id") - 1;

		MinePublish posts = openRow(main, R.id.layout_wode_fabiao, MinePublish.class);
		ViewPager pager = (ViewPager) posts.findViewById(R.id.publish_viewpager);
		XListView diaries = page(pager, 0);
		assertEquals("[皮肤美容日记第22篇, 小美, 2026-11-23]", texts(row(diaries, 0)).toString());
		// All of user 1's cases appear, so they fit in one page.
		assertEquals(owned("cases", "clientid"), diaries.getAdapter().getCount() - 2);
		posts.findViewById(R.id.rb_ask).performClick();
		XListView asks = page(pager, 1);
		View first = row(asks, 0);
		assertTrue(texts(first).toString(), texts(first).contains("埋线能保持多久"));
		// published without pictures: no picture grid
		assertEquals(View.GONE, first.findViewById(R.id.my_list_item_gv_img).getVisibility());
		assertEquals(owned("questions", "cid"), asks.getAdapter().getCount() - 2);
		tapCase(asks, 0);
		assertEquals(published, started(posts, QuestionsOrDiaryDetailActivity.class).getIntExtra("request_details_id", 0));
	}

	@Test
	public void participationListsWhatTheUserDid() throws Exception {
		MainActivity main = logIn(startToMain(), "13800000001", "password1");
		QuestionsOrDiaryDetailActivity diary = openFromHome(main, R.id.new_case_layout);
		diary.findViewById(R.id.case_comment).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.dialog_et_content)).setText("我也想做");
		dialog.findViewById(R.id.dialog_tv_submit).performClick();
		waitFor(() -> toastShown("评论成功"));
		// a question the user asked doctor 3 when publishing it
		JsonObject asked = server.find("questions", "id", 4).deepCopy();
		asked.addProperty("id", server.nextId("questions", "id"));
		asked.addProperty("did", 3);
		server.table("questions").add(asked);

		MinePartake partake = openRow(main, R.id.layout_wode_canyu, MinePartake.class);
		ViewPager pager = (ViewPager) partake.findViewById(R.id.collection_viewpager);
		// The question page is empty: only the header label and the empty-row text.
		assertEquals("[下拉刷新, 暂无数据]", texts(page(pager, 0)).toString());
		partake.findViewById(R.id.rb_diaryed).performClick();
		XListView diaries = page(pager, 1);
		assertEquals("注射美容日记第23篇", texts(diaries.getChildAt(1)).get(0));
		// The log size before the refresh marks where its new calls begin.
		int calls = server.log.size();
		diaries.startRefresh();
		// The header shows its loading label while the refresh runs and returns to the pull label
		// once done.
		assertEquals("正在加载...", texts(diaries).get(0));
		waitFor(() -> server.log.size() > calls && texts(diaries).get(0).equals("下拉刷新"));
		// the next page's list may be asked for meanwhile, so the refresh's call is looked for among all new ones
		assertTrue(server.log.subList(calls, server.log.size()).stream()
				.anyMatch(c -> c.startsWith("si.user.mypartakelist?") && c.contains("pageindex=1, MyPartkeType=2")));
		tapCase(diaries, 0);
		assertEquals(1012, started(partake, QuestionsOrDiaryDetailActivity.class).getIntExtra("details_type", 0));

		partake.findViewById(R.id.rb_doctor).performClick();
		XListView doctors = page(pager, 2);
		assertTrue(texts(doctors).contains("赵强"));
		doctors.performItemClick(doctors.getChildAt(1), 1, 0);
		assertEquals(3, started(partake, DoctorDetailsActivity.class).getIntExtra("intent_doctor_id", 0));
		partake.findViewById(R.id.rb_information).performClick();
		assertEquals("[下拉刷新, 暂无数据]", texts(page(pager, 3)).toString());
	}

	@Test
	public void friendsAndMessagesSwitchTheirTwoPagesAndEndTheirThreadsOnClose() throws Exception {
		// No login here; the screens run for whoever the start state sets as current user.
		MainActivity main = startToMain();
		MineFriend friend = openRow(main, R.id.layout_wode_haoyou, MineFriend.class);
		MineMessage message = launch(MineMessage.class); // nothing in the app starts this screen
		// Both screens use the same ids, so one loop checks both: the friends text is hidden at
		// first, shown after rb_friend, hidden again after the group's first child.
		for (android.support.v4.app.FragmentActivity screen : new android.support.v4.app.FragmentActivity[] { friend, message }) {
			View content = screen.findViewById(R.id.msg_content);
			assertFalse(texts(content).contains("爱美之友"));
			screen.findViewById(R.id.rb_friend).performClick();
			advance(100);
			assertTrue(texts(content).contains("爱美之友"));
			((ViewGroup) screen.findViewById(R.id.message_group)).getChildAt(0).performClick();
			advance(100);
			assertFalse(texts(content).contains("爱美之友"));
		}
		assertTrue(texts(friend.getWindow().getDecorView()).contains("我的好友"));
		assertTrue(texts(message.getWindow().getDecorView()).contains("我的消息"));
		// Closing the friends screen must end at least five of the threads counted here.
		long running = volleyThreads();
		friend.onBackPressed();
		destroy(friend);
		waitFor(() -> volleyThreads() <= running - 5);
	}

	@Test
	public void ordersAndProjectChoiceOpenAsTheirCodeShows() throws Exception {
		MainActivity main = startToMain();
		MineOrder order = openRow(main, R.id.layout_wode_yuyue, MineOrder.class);
		assertTrue(texts(order.getWindow().getDecorView()).contains("我的预约"));
		XListView orders = (XListView) order.findViewById(R.id.orderListView);
		// The empty order list counts no rows at all, not even header and footer.
		assertEquals(0, orders.getCount());
		ChouseMsgs choice = launch(ChouseMsgs.class); // nothing in the app starts this screen
		assertTrue(texts(choice.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("选择项目", "完成")));
		choice.findViewById(R.id.titlebar_tv_left).performClick();
		assertTrue(choice.isFinishing());
	}

	@Test
	public void listsPageByTwentyWhileMoreAreLeft() throws Exception {
		// User 2 gets 21 rows of each kind, one more than a page of twenty, so a second page
		// exists.
		for (int i = 1; i <= 21; i++) {
			mark("collections", "cid", 2, "collecttype", 5, "id", i);
			mark("collections", "cid", 2, "collecttype", 1, "id", i);
			mark("comments", "commentuserid", 2, "artid", i);
		}
		MainActivity main = logIn(startToMain(), "13800000002", "password2");
		MineCollection collection = openRow(main, R.id.layout_wode_shoucang, MineCollection.class);
		XListView asked = page((ViewPager) collection.findViewById(R.id.collection_viewpager), 0);
		// The row with id 21 comes first, so the newest is listed on top.
		assertEquals("鼻部美容的问题21", texts(asked.getChildAt(1)).get(0));
		MinePartake partake = openRow(main, R.id.layout_wode_canyu, MinePartake.class);
		ViewPager pager = (ViewPager) partake.findViewById(R.id.collection_viewpager);
		partake.findViewById(R.id.rb_diaryed).performClick();
		XListView diaries = page(pager, 1);
		partake.findViewById(R.id.rb_information).performClick();
		for (XListView list : new XListView[] { asked, diaries, page(pager, 3) }) {
			// A first page holds 20 rows and the footer stays visible while more remain; tapping
			// it loads page 2, hides the footer and grows the count past 20.
			assertEquals(20, list.getAdapter().getCount() - 2);
			assertEquals(texts(list).get(1), View.VISIBLE, footer(list).getVisibility());
			footer(list).performClick();
			waitFor(() -> footer(list).getVisibility() == View.GONE);
			assertTrue(list.getAdapter().getCount() - 2 > 20);
			// Collections page through si.user.collect and the participation lists through
			// si.user.mypartakelist.
			assertTrue(server.lastCall(list == asked ? "si.user.collect" : "si.user.mypartakelist").contains("pageindex=2"));
		}
	}

	/** Page i first shows that it has nothing; once add has run, a pull to refresh shows what it added. */
	static void refreshShowsWhatWasAdded(ViewPager pager, int i, Runnable add) throws Exception {
		// Moving the pager to page i lets its fragment load before page waits on it.
		pager.setCurrentItem(i);
		XListView list = page(pager, i);
		assertEquals("[下拉刷新, 暂无数据]", texts(list).toString());
		add.run();
		list.startRefresh();
		// More than two texts means a real row has replaced the empty-row text.
		waitFor(() -> texts(list).size() > 2);
	}

	@Test
	public void emptyListsShowWhatALaterRefreshBrings() throws Exception {
		MainActivity main = startToMain();
		int me = SystemSettings.getInstance().getCurrentId(main);
		// Copies are made now but added only inside each refresh, so the first load of every page
		// finds nothing.
		JsonObject diary = server.find("cases", "id", 1).deepCopy();
		diary.addProperty("id", server.nextId("cases", "id"));
		diary.addProperty("clientid", me);
		JsonObject question = server.find("questions", "id", 1).deepCopy();
		question.addProperty("id", server.nextId("questions", "id"));
		question.addProperty("cid", me);
		ViewPager pager = (ViewPager) openRow(main, R.id.layout_wode_fabiao, MinePublish.class).findViewById(R.id.publish_viewpager);
		refreshShowsWhatWasAdded(pager, 0, () -> server.table("cases").add(diary));
		refreshShowsWhatWasAdded(pager, 1, () -> server.table("questions").add(question));
		pager = (ViewPager) openRow(main, R.id.layout_wode_shoucang, MineCollection.class).findViewById(R.id.collection_viewpager);
		refreshShowsWhatWasAdded(pager, 0, () -> mark("collections", "cid", me, "collecttype", 5, "id", 1));
		refreshShowsWhatWasAdded(pager, 1, () -> mark("collections", "cid", me, "collecttype", 2, "id", 1));
		refreshShowsWhatWasAdded(pager, 2, () -> mark("collections", "cid", me, "collecttype", 4, "id", 2));
		pager = (ViewPager) openRow(main, R.id.layout_wode_canyu, MinePartake.class).findViewById(R.id.collection_viewpager);
		refreshShowsWhatWasAdded(pager, 0, () -> mark("answers", "userid", me, "usertype", 1, "dqid", 1));
		refreshShowsWhatWasAdded(pager, 1, () -> mark("comments", "commentuserid", me, "artid", 1));
		// Sets did on the same question object that the page 1 step added to questions.
		refreshShowsWhatWasAdded(pager, 2, () -> question.addProperty("did", 3));
		refreshShowsWhatWasAdded(pager, 3, () -> mark("collections", "cid", me, "collecttype", 1, "id", 1));
	}

	@Test
	public void closedListScreensStopTheRequestQueuesOfTheirPages() throws Exception {
		MainActivity main = startToMain();
		int[] rows = { R.id.layout_wode_fabiao, R.id.layout_wode_shoucang, R.id.layout_wode_canyu };
		Class<?>[] screens = { MinePublish.class, MineCollection.class, MinePartake.class };
		// The methods each screen's pages call on first load; their replies are held until the
		// screen has gone.
		String[][] methods = { { "si.user.mycase", "si.qa.doctorquestionslist" }, { "si.user.collect" }, { "si.user.mypartakelist" } };
		for (int i = 0; i < rows.length; i++) {
			long before = volleyThreads();
			// the pages' first requests are answered only once their screen has gone
			List<CountDownLatch> held = new ArrayList<CountDownLatch>();
			for (String method : methods[i]) {
				held.add(holdReplies(method));
			}
			// asSubclass gives the Class<?> entries the bound openRow needs.
			destroy(openRow(main, rows[i], screens[i].asSubclass(android.app.Activity.class)));
			held.forEach(CountDownLatch::countDown);
			// Once the screen is destroyed and the replies released, the thread count must fall
			// back to its level before.
			waitFor(() -> volleyThreads() <= before);
			advance(100); // hands on what the stopped threads delivered last
		}
	}

	@Test
	public void failedListShowsTheErrorAndStopsLoading() throws Exception {
		MainActivity main = startToMain();
		// The server refuses the participation list of articles: its message is shown.
		com.dorvoza.server.ApiServer.Method partake = server.on("si.user.mypartakelist", null);
		// Only MyPartkeType 1 is refused; every other type is passed to partake, kept from the
		// server.on call before.
		server.on("si.user.mypartakelist", call -> call.getInt("MyPartkeType", 0) == 1 ? com.dorvoza.server.ApiServer.fail(0, "请稍后再试") : partake.call(call));
		// The information tab is the page that asks for type 1, so its request gets the refusal.
		openRow(main, R.id.layout_wode_canyu, MinePartake.class).findViewById(R.id.rb_information).performClick();
		waitFor(() -> toastShown("请稍后再试"));

		// With the proxy port set to 1, requests fail to connect and Volley reports
		// NoConnectionError.
		System.setProperty("http.proxyPort", "1"); // the server cannot be reached
		MinePublish posts = openRow(main, R.id.layout_wode_fabiao, MinePublish.class);
		waitFor(() -> lastToast() != null);
		assertTrue(lastToast(), lastToast().startsWith("com.android.volley.NoConnectionError"));
		XListView diaries = (XListView) ((FragmentPagerAdapter) ((ViewPager) posts.findViewById(R.id.publish_viewpager)).getAdapter())
				.getItem(0).getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
		// After the failure the diaries list's footer is hidden: loading has stopped.
		assertEquals(View.GONE, footer(diaries).getVisibility());
	}
}
