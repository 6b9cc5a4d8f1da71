/*
 * Exercises the main screen's events tab and the screens it leads to: the activities and articles
 * lists with paging and refresh, the event or article detail with its collect toggle and share
 * panel, and the event web page opened from the home strip. Tests reach the test server through
 * the inherited server field. They rewrite its tables to make pages empty or missing, and they
 * swap method handlers with server.on to force failures. freshState clears static state before
 * every test, because the helpers find the lists through the fragments' static instances and the
 * share tests read Platform's shared lists.
 */
package com.dorvoza.app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.sharesdk.framework.FakeActivityShell;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.main.event.EventActivitiesDetailsActivity;
import com.dorvoza.app.main.event.EventActivitiesFragment;
import com.dorvoza.app.main.event.EventDetailActivity;
import com.dorvoza.app.main.event.EventInfoFragment;
import com.dorvoza.app.widget.XListView;
import com.dorvoza.server.ApiServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/** The events tab: its two lists, the event/article detail with collect and share, the event web page. */
public class EventTabTest extends AppTestBase {
	/**
	 * Host that the expected picture URLs are built on.
	 */
	private static final String IMG = "http://img.beautyapp.example";

	@Before
	public void freshState() {
		// Process-wide singletons a previous test left behind.
		EventActivitiesFragment.instance = null;
		EventInfoFragment.instance = null;
		// PlatformDb keeps its stores in a private static map, reached here by reflection, so
		// nothing a previous share test stored carries into this one.
		ReflectionHelpers.<Map<?, ?>>getStaticField(PlatformDb.class, "STORES").clear();
		Platform.sharedParams.clear();
		Platform.sharedPlatformNames.clear();
		holdImages();
	}

	@Test
	public void tabsAndSwipesSwitchPagesAndMoveTheCursor() throws Exception {
		MainActivity main = startToMain();
		main.findViewById(R.id.rbActivity).performClick();
		// Gives the tab switch 100 ms to lay out the pager before its views are looked up.
		advance(100);
		ViewPager pager = (ViewPager) main.findViewById(R.id.hd_viewpager);
		View cursor = main.findViewById(R.id.event_iv_cursor);
		main.findViewById(R.id.rb_news).performClick();
		assertEquals(1, pager.getCurrentItem());
		// After the switch to the second tab, the cursor's final x translation is one tab width,
		// which later checks use as the expected offset.
		float tabWidth = cursorX(cursor);
		assertTrue(tabWidth > 0);
		int pink = main.getResources().getColor(R.color.app_title_bg), black = main.getResources().getColor(R.color.black_real);
		assertEquals(pink, ((RadioButton) main.findViewById(R.id.rb_news)).getCurrentTextColor());
		assertEquals(black, ((RadioButton) main.findViewById(R.id.rb_activity)).getCurrentTextColor());
		pager.setCurrentItem(0); // a swipe back to the activities
		assertTrue(((RadioButton) main.findViewById(R.id.rb_activity)).isChecked());
		assertEquals(pink, ((RadioButton) main.findViewById(R.id.rb_activity)).getCurrentTextColor());
		assertEquals(black, ((RadioButton) main.findViewById(R.id.rb_news)).getCurrentTextColor());
		// Back on the first tab the cursor ends at x 0; the 0.5 delta allows for float rounding in
		// the matrix.
		assertEquals(0f, cursorX(cursor), 0.5f);
		main.findViewById(R.id.rb_news).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(tabWidth, cursorX(cursor), 0.5f);
	}

	@Test
	public void activityListLoadsMoreRefreshesAndOpensAnEvent() throws Exception {
		MainActivity main = startToMain();
		XListView list = eventList(main);
		// A full first page holds 20 events; the seeded table has 2 more, which a load more adds
		// for 22.
		assertEquals(20, rows(list));
		loadMore(list);
		waitFor(() -> rows(list) == 22);
		assertTrue(server.lastCall("si.activity.list").contains("pageindex=2"));
		// After the 2-row second page, the load-more footer is hidden.
		assertEquals(View.GONE, footer(list).getVisibility());
		list.startRefresh();
		// A refresh goes back to page 1 only, so the count returns to 20.
		waitFor(() -> rows(list) == 20);
		server.table("events").remove(21); // the second page's events are gone: the next page is empty
		// Index 21 was removed first, so removing index 20 still takes the intended row instead of
		// a shifted one.
		server.table("events").remove(20);
		loadMore(list);
		waitFor(() -> footer(list).getVisibility() == View.GONE);
		assertEquals(20, rows(list));
		// row adds one for the header, so position 2 is the third event, whose title the detail
		// check expects.
		row(list, 2).findViewById(R.id.ivActivityImg).performClick();
		EventDetailActivity detail = next(main, EventDetailActivity.class);
		assertEquals(1011, detail.getIntent().getIntExtra("details_type", 0));
		waitFor(() -> text(detail, R.id.event_details_tv_title).equals("美丽活动第3期"));
	}

	@Test
	public void articleListLoadsMoreAndOpensAnArticleWithItsFirstPicture() throws Exception {
		MainActivity main = startToMain();
		main.findViewById(R.id.rbActivity).performClick();
		// The events tab gets 100 ms before the news tab is tapped, so EventInfoFragment exists
		// when getInstance is called.
		advance(100);
		main.findViewById(R.id.rb_news).performClick();
		XListView list = list(EventInfoFragment.getInstance());
		waitFor(() -> rows(list) == 20);
		loadMore(list);
		waitFor(() -> rows(list) == 22);
		assertTrue(server.lastCall("si.articlein.list").contains("aID=0, pageindex=2"));
		list.startRefresh();
		waitFor(() -> rows(list) == 20);
		// Articles are removed by id, not by index, because these two rows are the ones the second
		// page returns.
		server.table("articles").remove(server.find("articles", "id", 1)); // the second page's articles are gone
		server.table("articles").remove(server.find("articles", "id", 2));
		loadMore(list);
		waitFor(() -> footer(list).getVisibility() == View.GONE);
		assertEquals(20, rows(list));
		View row = row(list, 2); // article 20, with two pictures
		assertEquals("美容资讯第20篇", text(row, R.id.list_item_title));
		// Article 20 has two pictures, and the row shows the first.
		assertEquals(IMG + "/Picture/Article/r20.jpg", shownImage(row.findViewById(R.id.my_list_img)));
		row.findViewById(R.id.linear_top_all).performClick();
		EventDetailActivity detail = next(main, EventDetailActivity.class);
		assertEquals(1012, detail.getIntent().getIntExtra("details_type", 0));
		waitFor(() -> text(detail, R.id.event_details_tv_title).equals("美容资讯第20篇"));
		assertEquals("<p>资讯内容第20篇</p>", webData(detail));
		// The detail header must show the same first picture as the list row.
		assertEquals(IMG + "/Picture/Article/r20.jpg", shownImage(detail.findViewById(R.id.event_details_iv)));
	}

	@Test
	public void eventDetailShowsTheEventAndCollectsForTheUser() throws Exception {
		MainActivity main = startToMain();
		EventDetailActivity detail = openEvent(main, 0);
		assertEquals("小美", text(detail, R.id.public_case_name));
		assertEquals("重庆  女", text(detail, R.id.public_case_sex));
		assertEquals("2026-11-02", text(detail, R.id.event_time_text));
		assertEquals("活动内容第1期<br />欢迎参加", webData(detail));
		assertEquals(IMG + "/Picture/Client/Default/u1.jpg", shownImage(detail.findViewById(R.id.answer_civ_img)));
		assertEquals(IMG + "/Picture/Activity/a1.jpg", shownImage(detail.findViewById(R.id.event_details_iv)));
		detail.findViewById(R.id.title_iv_collection).performClick();
		// Collecting is a server call, so the icon is checked only after its success toast.
		waitFor(() -> toastShown("操作成功"));
		assertEquals(R.drawable.collect_yes, collectIcon(detail));
		JsonObject kept = server.rows("collections").get(0);
		int tourist = com.dorvoza.app.util.SystemSettings.getInstance().getCurrentId(detail);
		// The stored row is compared as JSON text, so every field and its order must match, with
		// the current tourist id as cid.
		assertEquals("{\"cid\":" + tourist + ",\"collecttype\":1,\"id\":1,\"tags\":\"文章\"}", kept.toString());

		EventDetailActivity again = openEvent(main, 0); // the state is read back on opening
		waitFor(() -> collectIcon(again) == R.drawable.collect_yes);
		again.findViewById(R.id.title_iv_collection).performClick();
		waitFor(() -> toastShown("取消收藏成功"));
		assertEquals(R.drawable.collect_no, collectIcon(again));
		// Uncollecting deletes the row, which leaves the collections table empty.
		assertEquals(0, server.rows("collections").size());
	}

	@Test
	public void homeEventOpensItsWebPage() throws Exception {
		MainActivity main = startToMain();
		LinearLayout strip = (LinearLayout) main.findViewById(R.id.layout_activity);
		// The strip fills from the server's event list, so the test waits until all four pictures
		// are added.
		waitFor(() -> strip.getChildCount() == 4);
		strip.getChildAt(1).performClick();
		EventActivitiesDetailsActivity page = next(main, EventActivitiesDetailsActivity.class);
		// Robolectric's WebView shadow records the last URL that the page loaded.
		assertEquals("http://m.site.example/activity/2",
				shadowOf((WebView) page.findViewById(R.id.wvActivity)).getLastLoadedUrl());
	}

	@Test
	public void sharePageShowsTheContentAndHandsItToTheChosenPlatform() throws Exception {
		// Index 2 is the third event, so its share link ends in 3.
		EventDetailActivity detail = openEvent(startToMain(), 2);
		detail.findViewById(R.id.title_iv_share).performClick();
		FakeActivityShell panel = next(detail, FakeActivityShell.class);
		String link = "http://m.beautyapp.example/news/details/3";
		// The panel's texts in view order are the title, the link twice, then the three platform
		// buttons.
		assertEquals("[美丽活动第3期, " + link + ", " + link + ", QQ, Wechat, SinaWeibo]",
				texts(panel.getWindow().getDecorView()).toString());
		withText(panel.getWindow().getDecorView(), "Wechat").performClick();
		FakeActivityShell edit = next(panel, FakeActivityShell.class); // not signed in: the edit page
		assertTrue(texts(edit.getWindow().getDecorView()).contains(link));
		withText(edit.getWindow().getDecorView(), "分享").performClick();
		waitFor(() -> toastShown("分享成功"));
		// Platform.sharedPlatformNames and sharedParams collect every share, and freshState
		// empties them, so index 0 is this share.
		assertEquals("[Wechat]", Platform.sharedPlatformNames.toString());
		Map<String, Object> shared = Platform.sharedParams.get(0).params;
		assertEquals("美丽活动第3期", shared.get("title"));
		assertEquals(link, shared.get("text"));
		assertEquals(link, shared.get("url"));
	}

	@Test
	public void signedInPlatformSharesStraightFromThePanel() throws Exception {
		EventDetailActivity detail = openEvent(startToMain(), 0);
		// Calling showUser on Wechat first is what this test relies on for the panel to share
		// straight away, without the edit page.
		ShareSDK.getPlatform(detail, Wechat.NAME).showUser(null);
		detail.findViewById(R.id.title_iv_share).performClick();
		FakeActivityShell panel = next(detail, FakeActivityShell.class);
		withText(panel.getWindow().getDecorView(), "Wechat").performClick();
		waitFor(() -> toastShown("分享成功"));
		assertEquals("美丽活动第1期", Platform.sharedParams.get(0).params.get("title"));
		assertTrue(panel.isFinishing());
		// The panel finishes itself and starts no edit screen.
		assertEquals(null, shadowOf(panel).getNextStartedActivity());
	}

	@Test
	public void emptyListsShowNoDataFailedOnesTheErrorToastAndARefreshBringsTheRows() throws Exception {
		MainActivity main = startToMain();
		// Waiting for the home strip means its event request has been answered before the tables
		// are emptied.
		waitFor(() -> ((ViewGroup) main.findViewById(R.id.layout_activity)).getChildCount() == 4);
		com.google.gson.JsonArray allEvents = server.table("events"), allArticles = server.table("articles");
		// Empty arrays replace both tables, so the first load of each list returns no rows.
		server.db.add("events", new com.google.gson.JsonArray());
		server.db.add("articles", new com.google.gson.JsonArray());
		main.findViewById(R.id.rbActivity).performClick();
		XListView events = list(EventActivitiesFragment.getInstance());
		XListView articles = list(EventInfoFragment.getInstance());
		// Position 1 follows the header row, and it holds the no-data item rather than a row view.
		waitFor(() -> "暂无数据".equals(events.getItemAtPosition(1)) && "暂无数据".equals(articles.getItemAtPosition(1)));

		// server.on returns the handler it replaces, which is kept so it can be put back later.
		ApiServer.Method eventList = server.on("si.activity.list", call -> {
			throw new IllegalStateException("down");
		});
		ApiServer.Method articleList = server.on("si.articlein.list", call -> {
			throw new IllegalStateException("down");
		});
		events.startRefresh();
		// A handler that throws reaches the app as a Volley ServerError, and the toast shows its
		// class name.
		waitFor(() -> toastShown("com.android.volley.ServerError"));
		articles.startRefresh();
		waitFor(() -> toastShown("com.android.volley.ServerError"));

		server.on("si.activity.list", eventList);
		server.on("si.articlein.list", articleList);
		// The full tables go back before going offline, so the online refreshes load 20 rows each.
		server.db.add("events", allEvents);
		server.db.add("articles", allArticles);
		network(NetworkInfo.State.DISCONNECTED);
		articles.startRefresh(); // offline: nothing is asked for and the refresh ends
		network(NetworkInfo.State.CONNECTED);
		events.startRefresh();
		articles.startRefresh();
		waitFor(() -> rows(events) == 20 && rows(articles) == 20);
	}

	@Test
	public void eventListsStartFromTheirFirstPagesInANewMainScreen() throws Exception {
		MainActivity main = startToMain();
		// Volley thread count before the tab's lists create their queues; destroying the main
		// screen must bring the count back down to it.
		long before = volleyThreads();
		XListView events = eventList(main);
		loadMore(events);
		waitFor(() -> rows(events) == 22);
		main.findViewById(R.id.rb_news).performClick();
		XListView articles = list(EventInfoFragment.getInstance());
		waitFor(() -> rows(articles) == 20);
		loadMore(articles);
		waitFor(() -> rows(articles) == 22);
		destroy(main); // the user leaves with back and opens the app again
		waitFor(() -> volleyThreads() <= before);

		// A new MainActivity must ask for page 1 and then number the articles' next page 2, so no
		// page index carries over from the destroyed screen.
		MainActivity again = launch(MainActivity.class);
		XListView newEvents = eventList(again);
		waitFor(() -> rows(newEvents) == 20);
		assertTrue(server.lastCall("si.activity.list").contains("pageindex=1"));
		again.findViewById(R.id.rb_news).performClick();
		XListView newArticles = list(EventInfoFragment.getInstance());
		waitFor(() -> rows(newArticles) == 20);
		loadMore(newArticles);
		waitFor(() -> rows(newArticles) == 22);
		assertTrue(server.lastCall("si.articlein.list").contains("pageindex=2"));
	}

	@Test
	public void eventGoneSinceTheListShowsTheServersMessage() throws Exception {
		MainActivity main = startToMain();
		XListView list = eventList(main);
		// The event is removed after the list has shown it, so the detail request finds nothing
		// and the server's message is toasted.
		server.table("events").remove(0);
		row(list, 0).findViewById(R.id.ivActivityImg).performClick();
		next(main, EventDetailActivity.class);
		waitFor(() -> toastShown("活动不存在"));
	}

	// ---- helpers ----

	private XListView eventList(MainActivity main) throws Exception {
		// Tapping the tab bar's activity button shows the events fragment, and the list is
		// returned once it has rows.
		main.findViewById(R.id.rbActivity).performClick();
		XListView list = list(EventActivitiesFragment.getInstance());
		waitFor(() -> rows(list) > 0);
		return list;
	}

	private EventDetailActivity openEvent(MainActivity main, int index) throws Exception {
		// The events list is opened only when the fragment or its view is missing, so later calls
		// reuse the list already shown.
		if (EventActivitiesFragment.instance == null || EventActivitiesFragment.instance.getView() == null) {
			eventList(main);
		}
		row(list(EventActivitiesFragment.getInstance()), index).findViewById(R.id.ivActivityImg).performClick();
		EventDetailActivity detail = next(main, EventDetailActivity.class);
		// The detail counts as ready when the title shows issue index + 1 (index 0 gives issue 1)
		// and the collect state has been requested, so collect taps start from a known icon.
		waitFor(() -> text(detail, R.id.event_details_tv_title).equals("美丽活动第" + (index + 1) + "期")
				&& server.lastCall("si.user.usercollectstate") != null);
		return detail;
	}

	private static XListView list(Fragment page) throws Exception {
		waitFor(() -> page.getView() != null);
		return (XListView) page.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
	}

	private static int rows(XListView list) {
		// Counts only the wrapped adapter and leaves out the XListView's header and footer views.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** The row view the list's adapter makes for a position (the list has a header row). */
	private static View row(XListView list, int position) {
		// Builds a fresh row view at position + 1, so row(list, 2) is adapter position 3.
		return list.getAdapter().getView(position + 1, null, list);
	}


	private static String text(Object parent, int id) {
		// The search root may be either a view or an activity.
		View v = parent instanceof View ? ((View) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	private static String webData(EventDetailActivity detail) {
		// The detail loads its content with loadDataWithBaseURL, so the shadow's last call holds
		// the HTML.
		return shadowOf((WebView) detail.findViewById(R.id.event_details_tv_web_content)).getLastLoadDataWithBaseURL().data;
	}

	private static int collectIcon(EventDetailActivity detail) {
		// Reads the collect icon as the resource id its background drawable was created from.
		return shadowOf(detail.findViewById(R.id.title_iv_collection).getBackground()).getCreatedFromResId();
	}

	private static float cursorX(View cursor) {
		Animation a = cursor.getAnimation();
		// The cursor's animation is initialized with zero sizes, started at 0 and sampled at 1000
		// ms, and the x translation is then read from its matrix.
		a.initialize(0, 0, 0, 0);
		a.setStartTime(0);
		Transformation t = new Transformation();
		a.getTransformation(1000, t);
		float[] v = new float[9];
		t.getMatrix().getValues(v);
		return v[Matrix.MTRANS_X];
	}

	/**
	 * Depth-first search for the first TextView whose text equals the given text; returns null
	 * when none matches.
	 */
	private static View withText(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = withText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
