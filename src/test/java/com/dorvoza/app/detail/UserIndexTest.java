/*
 * Drives the user page that a diary detail opens from its author's avatar, against the test server
 * held in the inherited server field. Each test reaches that page the same way: it starts to the
 * main screen, opens a diary from the home block, taps the avatar and takes the next started
 * UserIndexActivity. The list helper returns a pager page's XListView once that fragment has a
 * view. takeAway moves user 2's rows out of a server table and returns them, so a test can put
 * them back later.
 */
package com.dorvoza.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.UserIndexActivity;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.XListView;
import com.google.gson.JsonObject;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

/** The user page opened from a diary author's avatar. */
public class UserIndexTest extends AppTestBase {

	@Test
	public void authorPageShowsProfileAndPostsFollowsAndChatsOnceLoggedIn() throws Exception {
		holdImages();
		MainActivity main = startToMain();
		QuestionsOrDiaryDetailActivity detail = openFromHome(main, R.id.new_case_layout);
		detail.findViewById(R.id.answer_civ_img).performClick();
		UserIndexActivity page = next(detail, UserIndexActivity.class);
		TextView name = (TextView) page.findViewById(R.id.tvNameuser);
		// The name arrives asynchronously, so the test polls until the header shows it before it
		// checks the avatar URL.
		waitFor(() -> "大丽".equals(name.getText().toString()));
		assertEquals("http://img.clinic.example/Picture/Client/Default/u2.jpg", shownImage(page.findViewById(R.id.civHeadClientImguser)));

		ViewPager pager = (ViewPager) page.findViewById(R.id.userindex_viewpager);
		// DoctorHospitalDetailTest.onPage picks the pager page by a predicate on the texts it
		// shows, so the diary list is known to be filled before its count is read.
		XListView diaries = (XListView) DoctorHospitalDetailTest.onPage(pager, R.id.id_stickynavlayout_innerscrollview,
				v -> texts(v).contains("注射美容日记第23篇"));
		// The count is taken on the list's own adapter, not on the wrapped adapter that the rows
		// helpers in the other tests unwrap.
		assertEquals(14, diaries.getAdapter().getCount());
		// Tapping the questions radio button must move the pager itself to page 1.
		page.findViewById(R.id.rb_userindexask).performClick();
		assertEquals(1, pager.getCurrentItem());
		XListView questions = (XListView) DoctorHospitalDetailTest.onPage(pager, R.id.id_stickynavlayout_innerscrollview,
				v -> texts(v).contains("注射美容的问题23"));
		assertEquals(14, questions.getAdapter().getCount());
		// Question 23 has a picture, question 21 none.
		assertEquals(View.VISIBLE, DoctorHospitalDetailTest.row(questions, 1).findViewById(R.id.my_list_item_gv_img).getVisibility());
		assertEquals(View.GONE, DoctorHospitalDetailTest.row(questions, 2).findViewById(R.id.my_list_item_gv_img).getVisibility());

		// The current user's id is read before login; the follow must be stored with this id as
		// cid and fid 2, the page owner's id.
		int me = SystemSettings.getInstance().getCurrentId(RuntimeEnvironment.getApplication());
		page.findViewById(R.id.guanzhu).performClick();
		// The follow row is written by an asynchronous request, so the test polls for it before
		// reading its cid.
		waitFor(() -> server.find("follows", "fid", 2) != null);
		assertEquals(me, server.find("follows", "fid", 2).get("cid").getAsInt());
		waitFor(() -> toastShown(page.getString(R.string.operate_success)));

		// The static RongIM.privateChats list keeps chats from earlier tests, so the check
		// compares against its size here.
		int chats = RongIM.privateChats.size();
		page.findViewById(R.id.talkwith).performClick();
		// Before login the chat button only toasts; the size check after login shows that no chat
		// was added here.
		assertEquals("请登录之后尝试", lastToast());
		logIn(main, "13800000001", "password1");
		page.findViewById(R.id.talkwith).performClick();
		assertEquals(chats + 1, RongIM.privateChats.size());
		// The new chat is appended, so it sits at index chats, the old size.
		RongIM.PrivateChat chat = RongIM.privateChats.get(chats);
		assertEquals("2", chat.targetId);
		assertEquals("大丽", chat.title);
		assertEquals("大丽", chat.targetInfo.name);
		assertNull(RongIM.userInfoProvider.getUserInfo("1")); // the user's own messages are not shown as 大丽's

		// Opened again while the server cannot be reached, the page says so.
		System.setProperty("http.proxyPort", "1");
		// The avatar is tapped again on the detail that is still open, which starts a second
		// UserIndexActivity.
		detail.findViewById(R.id.answer_civ_img).performClick();
		next(detail, UserIndexActivity.class);
		waitFor(() -> toastShown("返回数据为空"));
	}

	@Test
	public void emptyListsShowThePostsARefreshBrings() throws Exception {
		// The rows are removed only after the detail is open, so only the user page's own list
		// requests see the emptied tables.
		QuestionsOrDiaryDetailActivity detail = openFromHome(startToMain(), R.id.new_case_layout);
		// The owner column has different names in the two tables: clientid in cases and cid in
		// questions.
		List<JsonObject> diaries = takeAway("cases", "clientid"), questions = takeAway("questions", "cid");
		detail.findViewById(R.id.answer_civ_img).performClick();
		ViewPager pager = (ViewPager) next(detail, UserIndexActivity.class).findViewById(R.id.userindex_viewpager);
		XListView[] lists = { list(pager, 0), list(pager, 1) };
		for (XListView list : lists) {
			// Both lists must settle on the EmptyStateAdapter before the rows come back, so that
			// the refresh is what brings them.
			waitFor(() -> DoctorHospitalDetailTest.rows(list) instanceof EmptyStateAdapter);
		}
		diaries.forEach(server.table("cases")::add);
		questions.forEach(server.table("questions")::add);
		for (XListView list : lists) {
			// Each refresh must reach 14, the count the first test sees after a normal load.
			list.startRefresh();
			waitFor(() -> list.getAdapter().getCount() == 14);
		}
	}

	@Test
	public void listsThatArriveAfterThePageHasGoneAreDropped() throws Exception {
		QuestionsOrDiaryDetailActivity detail = openFromHome(startToMain(), R.id.new_case_layout);
		takeAway("questions", "cid"); // an empty page is answered with the no-data row
		// The question list reply is held on this latch until countDown, so the request is still
		// pending when the page is destroyed.
		CountDownLatch questions = holdReplies("si.qa.doctorquestionslist");
		detail.findViewById(R.id.answer_civ_img).performClick();
		UserIndexActivity page = next(detail, UserIndexActivity.class);
		// The test waits for cID=2, which shows that the held request is the page owner's question
		// list.
		waitFor(() -> server.lastCall("si.qa.doctorquestionslist").contains("cID=2"));
		// Volley's default RequestQueue runs four network threads and one cache thread, so the two
		// lists' queues account for 10 of this count.
		long running = volleyThreads();
		page.onBackPressed();
		destroy(page);
		questions.countDown();
		// The two lists' queues end once the held request is answered; a reply they let through would have come by then.
		waitFor(() -> volleyThreads() <= running - 10);
		// Advancing 100 ms gives any delivery posted to the main thread a chance to run against
		// the destroyed page before the test ends.
		advance(100);
	}

	/** The list of the pager's page i (0 diaries, 1 questions). */
	static XListView list(ViewPager pager, int i) throws Exception {
		// A fragment's view exists only once the pager has added the page, so the lookup waits for
		// it.
		Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
		waitFor(() -> page.getView() != null);
		return (XListView) page.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
	}

	/** Takes user 2's rows out of a table and returns them. */
	List<JsonObject> takeAway(String table, String userKey) {
		// The matching rows are collected first and removed afterwards, so the table is not
		// changed while its stream runs.
		List<JsonObject> taken = server.rows(table).stream().filter(row -> row.get(userKey).getAsInt() == 2).collect(Collectors.toList());
		taken.forEach(server.table(table)::remove);
		return taken;
	}
}
