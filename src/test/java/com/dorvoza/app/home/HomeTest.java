package com.dorvoza.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.SelectProjectActivity;
import com.dorvoza.app.activity.WapViewActivity;
import com.dorvoza.app.adapter.EmptyStateAdapter;
import com.dorvoza.app.main.event.EventActivitiesDetailsActivity;
import com.dorvoza.app.main.home.DiaryActivity;
import com.dorvoza.app.main.home.DoctorActivity;
import com.dorvoza.app.main.home.DoctorDetailsActivity;
import com.dorvoza.app.main.home.QuestionsAnswersActivity;
import com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity;
import com.dorvoza.app.widget.XListView;
import com.dorvoza.server.ApiServer;
import com.google.gson.JsonObject;
import com.mechat.mechatlibrary.a_2;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

/** The home tab: banner, events strip, newest diaries and questions, entries and their list screens. */
public class HomeTest extends AppTestBase {

	@Test
	public void bannerPagesWithDotsScrollsAndOpensTheAdPage() throws Exception {
		MainActivity main = startToMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
		assertEquals(3, pager.getAdapter().getCount());
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.viewgroup_index);
		assertEquals(3, dots.getChildCount());
		pager.getChildAt(0).performClick();
		assertEquals("http://m.site.example/ad/1", started(main, WapViewActivity.class).getStringExtra("wap_url"));
		advance(3000);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(R.drawable.dot_in, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
	}

	@Test
	public void eventsStripShowsFourPicturesAndOpensTheEventPage() throws Exception {
		MainActivity main = startToMain();
		LinearLayout strip = (LinearLayout) main.findViewById(R.id.layout_activity);
		waitFor(() -> strip.getChildCount() == 4);
		assertTrue(server.lastCall("si.activity.list").contains("type=1"));
		strip.getChildAt(1).performClick();
		Intent event = started(main, EventActivitiesDetailsActivity.class);
		assertEquals("http://m.site.example/activity/2", event.getStringExtra("activities_url"));
		assertEquals("美丽活动第2期", event.getStringExtra("activitytitle"));
	}

	@Test
	public void eventsStripShowsTheEventsThereAreWhenFewerThanFour() throws Exception {
		while (server.table("events").size() > 2) {
			server.table("events").remove(2);
		}
		MainActivity main = startToMain();
		LinearLayout strip = (LinearLayout) main.findViewById(R.id.layout_activity);
		waitFor(() -> strip.getChildCount() == 2);
	}

	@Test
	public void listsThatArriveAfterTheMainScreenHasGoneAreDropped() throws Exception {
		CountDownLatch questions = holdReplies("si.qa.doctorquestionslist");
		SelectProjectActivity select = startToProjectChoice();
		select.findViewById(R.id.select_ok).performClick();
		MainActivity main = next(select, MainActivity.class);
		waitFor(() -> server.lastCall("si.qa.doctorquestionslist") != null);
		long running = volleyThreads();
		destroy(main);
		questions.countDown();
		// The home tab's queue ends once its held request is answered; a reply it let through would have come by then.
		waitFor(() -> volleyThreads() <= running - 5);
		advance(100);
	}

	@Test
	public void newDiariesAndQuestionsShowStoredPostsFirstAndOpenTheirDetails() throws Exception {
		copy("cases", 1, 100, "time", "2026-12-30 10:00:00");
		copy("questions", 1, 200, "createtime", "2026-12-30 09:00:00");
		MainActivity main = startToMain();
		LinearLayout diaries = (LinearLayout) main.findViewById(R.id.new_case_layout);
		LinearLayout questions = (LinearLayout) main.findViewById(R.id.layout_qa);
		waitFor(() -> diaries.getChildCount() == 5 && questions.getChildCount() == 5);
		assertEquals("[新的100, 大丽, 2026-12-30, 1]", texts(diaries.getChildAt(0)).toString());
		assertEquals(View.VISIBLE, diaries.getChildAt(0).findViewById(R.id.my_list_item_gv_img).getVisibility());
		assertEquals("新的200", texts(questions.getChildAt(0)).get(0));
		diaries.getChildAt(0).findViewById(R.id.linear_top_all).performClick();
		assertDetail(main, 1012, 100);
		questions.getChildAt(0).findViewById(R.id.linear_top_all).performClick();
		assertDetail(main, 1011, 200);
	}

	@Test
	public void entriesOpenTheListsAndCustomerService() throws Exception {
		MainActivity main = startToMain();
		main.findViewById(R.id.home_ll_answer).performClick();
		started(main, QuestionsAnswersActivity.class);
		main.findViewById(R.id.home_ll_diary).performClick();
		started(main, DiaryActivity.class);
		main.findViewById(R.id.home_ll_doctor).performClick();
		started(main, DoctorActivity.class);
		int chats = a_2.chatOpenCount;
		main.findViewById(R.id.home_ll_project).performClick();
		assertEquals(chats + 1, a_2.chatOpenCount);
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void questionsListPinsTopQuestionsPagesRefreshesSwitchesProjectsAndOpensRows() throws Exception {
		for (int i = 0; i < 20; i++) {
			copy("questions", 4, 300 + i, "createtime", "2026-10-01 09:00:00");
		}
		QuestionsAnswersActivity qa = open(R.id.home_ll_answer, QuestionsAnswersActivity.class);
		XListView list = (XListView) qa.findViewById(R.id.list_questions);
		waitFor(() -> rows(list) == 20 && list.getHeaderViewsCount() == 2);
		assertTrue(server.lastCall("si.qa.doctorquestionslist").contains("pID=1, pageindex=1"));
		loadMore(list);
		waitFor(() -> rows(list) == 25);
		assertTrue(server.lastCall("si.qa.doctorquestionslist").contains("pageindex=2"));
		assertEquals("没有更多了", lastToast());
		list.getAdapter().getView(1, null, list).findViewById(R.id.question_rl_top).performClick();
		assertDetail(qa, 1011, 2);
		list.getAdapter().getView(2, null, list).findViewById(R.id.linear_top_all).performClick();
		assertDetail(qa, 1011, 20);
		list.startRefresh();
		waitFor(() -> rows(list) == 20);
		assertTrue(server.lastCall("si.qa.doctorquestionslist").contains("pageindex=1"));
		((ViewGroup) qa.findViewById(R.id.Selection_Bar)).getChildAt(1).performClick();
		waitFor(() -> rows(list) == 6);
		assertTrue(server.lastCall("si.qa.doctorquestionslist").contains("pID=2, pageindex=1"));
	}

	@Test
	public void diaryListShowsTheProjectsDiariesAndOpensOne() throws Exception {
		DiaryActivity diary = open(R.id.home_ll_diary, DiaryActivity.class);
		XListView list = (XListView) diary.findViewById(R.id.list_diary);
		waitFor(() -> rows(list) == 5);
		assertTrue(server.lastCall("si.sns.caselist").contains("pageindex=1, projectid=1"));
		list.performItemClick(null, 1, 1);
		assertDetail(diary, 1012, 20);
	}

	@Test
	public void doctorListShowsTheProjectsDoctorsAndOpensDetailsWithExtras() throws Exception {
		DoctorActivity doctors = open(R.id.home_ll_doctor, DoctorActivity.class);
		XListView list = (XListView) doctors.findViewById(R.id.list_questions);
		waitFor(() -> rows(list) == 3);
		assertTrue(server.lastCall("si.doctor.list").contains("pageindex=1, pID=1, type=1"));
		list.performItemClick(null, 1, 1);
		Intent details = started(doctors, DoctorDetailsActivity.class);
		assertEquals(2, details.getIntExtra("intent_doctor_id", 0));
		assertEquals("李静", details.getStringExtra("doctor_name"));
		assertEquals("1", details.getStringExtra("doctor_recommend"));
		assertEquals("http://img.example/Picture/Doctor/d2.jpg", details.getStringExtra("doctor_picture"));
		assertEquals("重庆艺星医疗美容", details.getStringExtra("hospital_name"));
		assertEquals("擅长：埋线双眼皮,假体隆鼻", details.getStringExtra("goodatproject"));
		assertEquals("副主任医师", details.getStringExtra("doctortitle"));
	}

	@Test
	public void emptyReplyShowsNoDataRowAndFailuresShowTheErrorToast() throws Exception {
		DoctorActivity doctors = open(R.id.home_ll_doctor, DoctorActivity.class);
		XListView list = (XListView) doctors.findViewById(R.id.list_questions);
		waitFor(() -> rows(list) == 3);
		((ViewGroup) doctors.findViewById(R.id.Selection_Bar)).getChildAt(2).performClick();
		waitFor(() -> wrapped(list) instanceof EmptyStateAdapter);
		assertEquals("[暂无数据]", texts(list.getAdapter().getView(1, null, list)).toString());
		server.on("si.doctor.list", call -> ApiServer.fail(0, "医生列表暂不可用"));
		list.startRefresh();
		waitFor(() -> toastShown("医生列表暂不可用"));
		int port = server.port();
		server.stop();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		list.startRefresh();
		waitFor(() -> toastShown("请求失败,请稍后再试"));
		server = ApiServer.start();
	}

	@Test
	public void doctorListLoadsMoreWhileFullPagesLeaveMore() throws Exception {
		for (int i = 0; i < 20; i++) {
			copy("doctors", 2, 100 + i, "dname", "医生" + i);
		}
		DoctorActivity doctors = open(R.id.home_ll_doctor, DoctorActivity.class);
		XListView list = (XListView) doctors.findViewById(R.id.list_questions);
		waitFor(() -> rows(list) == 20);
		loadMore(list);
		waitFor(() -> rows(list) == 23);
		assertTrue(server.lastCall("si.doctor.list").contains("pageindex=2"));
		assertEquals("没有更多了", lastToast());
		assertEquals(View.GONE, footer(list).getVisibility());
	}

	// ---- helpers ----

	private <T extends Activity> T open(int entry, Class<T> cls) throws Exception {
		MainActivity main = startToMain();
		main.findViewById(entry).performClick();
		return next(main, cls);
	}

	/** Adds a copy of a stored row under a new id with one field changed, as another call would store it. */
	private void copy(String table, int fromId, int id, String key, String value) {
		String idKey = table.equals("doctors") ? "did" : "id";
		JsonObject row = server.find(table, idKey, fromId).deepCopy();
		row.addProperty(idKey, id);
		row.addProperty(key, value);
		row.addProperty("title", "新的" + id);
		server.table(table).add(row);
	}

	private static Intent started(Activity from, Class<?> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void assertDetail(Activity from, int type, int id) {
		Intent intent = started(from, QuestionsOrDiaryDetailActivity.class);
		assertEquals(type, intent.getIntExtra("details_type", 0));
		assertEquals(id, intent.getIntExtra("request_details_id", 0));
	}

	private static android.widget.ListAdapter wrapped(XListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static int rows(XListView list) {
		return wrapped(list).getCount();
	}

}
