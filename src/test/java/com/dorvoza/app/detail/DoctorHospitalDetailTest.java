/*
 * Opens doctor and hospital detail screens from the home tab's doctor list. It checks their header
 * counts, the collect star, the pager tabs with their paged lists, failed loads, and shutting down
 * request threads. Before a screen opens, tests add copies of fixture rows to the fake server's
 * tables so that a list needs two pages. The ViewPager builds its pages lazily, so onPage waits
 * for the wanted page and picks among views that share an id. copies and remove edit the server
 * tables. failedThenEmptyLoadMore runs the same fail-then-empty load-more sequence on any
 * XListView tab.
 */
package com.dorvoza.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.PublishActivity;
import com.dorvoza.app.activity.WapViewActivity;
import com.dorvoza.app.adapter.CaseAdapter;
import com.dorvoza.app.adapter.DoctorAdapter;
import com.dorvoza.app.main.home.DoctorActivity;
import com.dorvoza.app.main.home.DoctorDetailsActivity;
import com.dorvoza.app.main.home.HospitalDetailsActivity;
import com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity;
import com.dorvoza.app.model.Doctor;
import com.dorvoza.app.widget.XListView;
import com.dorvoza.server.ApiServer;
import com.google.gson.JsonObject;
import com.mechat.mechatlibrary.a_2;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.Predicate;

/** Doctor and hospital detail screens, reached from the home tab's doctor list. */
public class DoctorHospitalDetailTest extends AppTestBase {

	/** Home tab, 医生, the first doctor of the list (did 2), once its counts have loaded. */
	DoctorDetailsActivity openDoctor(MainActivity main) throws Exception {
		DoctorDetailsActivity doctor = tapDoctor(main);
		// The case count is filled in by a later request, so the screen is returned only once that
		// text is there.
		waitFor(() -> ((TextView) doctor.findViewById(R.id.casenum)).length() > 0);
		return doctor;
	}

	/** Home tab, 医生, the first doctor of the list (did 2), as soon as its screen is started. */
	static DoctorDetailsActivity tapDoctor(MainActivity main) throws Exception {
		main.findViewById(R.id.home_ll_doctor).performClick();
		DoctorActivity doctors = next(main, DoctorActivity.class);
		ListView list = (ListView) doctors.findViewById(R.id.list_questions);
		// Waits until the list has more than two rows, so that the row at position 1 exists and
		// can be tapped.
		waitFor(() -> list.getCount() > 2);
		list.performItemClick(list.getChildAt(1), 1, 0);
		return next(doctors, DoctorDetailsActivity.class);
	}

	/** The view with this id on one of the pager's pages that the test picks, once it is there. */
	static View onPage(ViewPager pager, int id, Predicate<View> which) throws Exception {
		// The one-element array lets the lambda store the view it finds, and the loop stops at the
		// first match.
		View[] found = new View[1];
		waitFor(() -> {
			for (int i = 0; i < pager.getChildCount() && found[0] == null; i++) {
				View v = pager.getChildAt(i).findViewById(id);
				// A view found under the id but rejected by the predicate is reset to null, so the
				// search goes on to the next page.
				found[0] = v != null && which.test(v) ? v : null;
			}
			return found[0] != null;
		});
		return found[0];
	}

	/** The adapter an XListView shows its rows from. */
	static Object rows(View list) {
		// An XListView wraps its adapter in a HeaderViewListAdapter for its header and footer.
		// Unwrapping it lets tests check which adapter a tab uses.
		return ((HeaderViewListAdapter) ((ListView) list).getAdapter()).getWrappedAdapter();
	}

	/** Adds copies of the first row whose key holds value, under new ids (idKey) from 100, as other calls would store them. */
	static void copies(ApiServer server, int count, String table, String key, int value, String idKey) {
		// Only the first matching row is copied. With count 20, the copies get ids 100 to 119.
		JsonObject row = server.find(table, key, value);
		for (int i = 0; i < count; i++) {
			// A deep copy is needed so that the new id goes on a separate object and the source
			// row keeps its own.
			JsonObject more = row.deepCopy();
			more.addProperty(idKey, 100 + i);
			server.table(table).add(more);
		}
	}

	/** Removes the rows of a table whose field key holds value. */
	void remove(String table, String key, int value) {
		// Every matching row is removed, not only the first one.
		for (JsonObject row : server.where(table, key, value)) {
			server.table(table).remove(row);
		}
	}

	/**
	 * A load-more that fails ends and keeps the rows; the next one asks for the same page, whose
	 * rows are gone by now, and keeps the rows too.
	 */
	void failedThenEmptyLoadMore(XListView list, String method) throws Exception {
		// The row count before loading, so that both loads can be shown to leave it unchanged.
		int shown = list.getAdapter().getCount();
		// The footer shows this hint when it is idle, which is how the end of the failed load is
		// detected.
		String idle = list.getContext().getString(R.string.xlistview_footer_hint_normal);
		// The replaced handler is kept so it can be put back; until then every call fails.
		ApiServer.Method handler = server.on(method, call -> {
			throw new IllegalStateException("down");
		});
		loadMore(list);
		// After the failure the footer is back at its idle hint.
		waitFor(() -> idle.equals(((TextView) footer(list)).getText().toString()));
		// The real handler is restored, but the caller has removed the page's rows, so the reply
		// is empty.
		server.on(method, handler);
		loadMore(list);
		// An empty page hides the footer and adds no rows.
		waitFor(() -> footer(list).getVisibility() == View.GONE);
		assertEquals(shown, list.getAdapter().getCount());
		// The failed page was not counted as loaded, so the retry asks for page 2 again.
		assertTrue(server.lastCall(method).contains("pageindex=2"));
	}

	/** A list's row as its adapter makes it (the test screen is too small to show them all). */
	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row, even for positions off screen.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void doctorShowsCountsTabsAndItsActions() throws Exception {
		MainActivity main = startToMain();
		// Twenty copies give doctor 2 the 24 cases shown in the header. The first page holds 20
		// (22 rows with header and footer), and the second page adds 4 more (26).
		JsonObject first = server.find("cases", "did", 2);
		for (int i = 0; i < 20; i++) {
			JsonObject more = first.deepCopy();
			more.addProperty("id", 100 + i);
			server.table("cases").add(more);
		}
		DoctorDetailsActivity doctor = openDoctor(main);
		JsonObject row = server.find("doctors", "did", 2);
		assertTrue(texts(doctor.getWindow().getDecorView()).containsAll(Arrays.asList(ApiServer.str(row, "dname"),
				ApiServer.str(row, "hname"), "24", row.get("qanum").getAsString(), row.get("countofoperation").getAsString())));
		doctor.findViewById(R.id.title_iv_collection).performClick();
		// Collecting writes a collections row keyed by the doctor's id 2 and tagged as a doctor.
		waitFor(() -> server.find("collections", "id", 2) != null);
		assertEquals("医生", ApiServer.str(server.find("collections", "id", 2), "tags"));
		ViewPager pager = (ViewPager) doctor.findViewById(R.id.id_stickynavlayout_viewpager);
		assertEquals(ApiServer.str(row, "intro"), ((TextView) onPage(pager, R.id.doctor_info, v -> true)).getText().toString());

		pager.setCurrentItem(1);
		// The good-at list and the case list share an id, so the predicate picks the one that is
		// not an XListView.
		ListView goodAt = (ListView) onPage(pager, R.id.id_stickynavlayout_innerscrollview, v -> !(v instanceof XListView));
		waitFor(() -> goodAt.getCount() == 2);
		// The row at position 1 opens a web page whose URL carries that item's project.
		row(goodAt, 1).findViewById(R.id.docor_good_at_item).performClick();
		WapViewActivity wap = next(doctor, WapViewActivity.class);
		assertEquals("http://m.site.example/project/211", wap.getIntent().getStringExtra("wap_url"));

		pager.setCurrentItem(2);
		XListView cases = (XListView) onPage(pager, R.id.id_stickynavlayout_innerscrollview, v -> v instanceof XListView);
		waitFor(() -> cases.getAdapter().getCount() == 22);
		loadMore(cases);
		waitFor(() -> cases.getAdapter().getCount() == 26);
		assertTrue(server.lastCall("si.doctor.caselist").contains("pageindex=2"));
		pager.setCurrentItem(0); // the case tab's view is dropped and made again
		pager.setCurrentItem(2);
		XListView again = (XListView) onPage(pager, R.id.id_stickynavlayout_innerscrollview, v -> v instanceof XListView && v != cases);
		waitFor(() -> again.getAdapter().getCount() == 22);
		// The rebuilt case tab starts again from page 1 and shows 22 rows again.
		assertTrue(server.lastCall("si.doctor.caselist").contains("pageindex=1"));

		doctor.findViewById(R.id.docor_tv_publish).performClick();
		// getNextStartedActivity reads the intent the click asked for, without starting it.
		Intent publish = shadowOf(doctor).getNextStartedActivity();
		assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
		assertEquals(1, publish.getIntExtra("publish_type", 0));
		// The count is read before the click, so the check holds whatever earlier opens have done.
		int chats = a_2.chatOpenCount;
		doctor.findViewById(R.id.online_tv_consultation).performClick();
		assertEquals(chats + 1, a_2.chatOpenCount);
		assertEquals("示例安卓客户端", a_2.channel);
	}

	@Test
	public void collectedDoctorReopensWithTheStarCollected() throws Exception {
		MainActivity main = startToMain();
		DoctorDetailsActivity doctor = openDoctor(main);
		ImageView star = (ImageView) doctor.findViewById(R.id.title_iv_collection);
		star.performClick();
		// The star is on once its background comes from the collect_yes drawable.
		waitFor(() -> QuestionDiaryDetailTest.collected(star));
		doctor.onBackPressed();
		// On reopening, the details reply waits (releasing the data lock) until the state has been answered.
		int before = server.log.size();
		// The one-element array lets the wrapper call the real details handler it replaces.
		ApiServer.Method[] details = new ApiServer.Method[1];
		details[0] = server.on("si.doctor.details", call -> {
			// Waits up to 1.5 s, in 20 ms steps, for a collect-state request logged since
			// reopening. server.db.wait releases the lock so that request can be served.
			long end = System.currentTimeMillis() + 1500;
			while (server.log.subList(before, server.log.size()).stream().noneMatch(c -> c.startsWith("si.user.usercollectstate?"))
					&& System.currentTimeMillis() < end) {
				server.db.wait(20);
			}
			// The extra 300 ms make the details reply arrive after the state reply has been
			// handled, and the star must still end up collected.
			server.db.wait(300);
			return details[0].call(call);
		});
		DoctorDetailsActivity again = openDoctor(main);
		ImageView againStar = (ImageView) again.findViewById(R.id.title_iv_collection);
		waitFor(() -> QuestionDiaryDetailTest.collected(againStar));
		againStar.performClick();
		// Tapping the collected star removes the collections row again.
		waitFor(() -> server.find("collections", "id", 2) == null);
	}

	@Test
	public void listTabsKeepTheirRowsWhenALoadMoreFailsOrComesBackEmpty() throws Exception {
		MainActivity main = startToMain();
		// Twenty copies of case 1 fill a first page of 20 on the doctor's case tab: 22 rows with
		// header and footer.
		copies(server, 20, "cases", "id", 1, "id");
		DoctorDetailsActivity doctor = openDoctor(main);
		ViewPager doctorPager = (ViewPager) doctor.findViewById(R.id.id_stickynavlayout_viewpager);
		doctorPager.setCurrentItem(2);
		XListView doctorCases = (XListView) onPage(doctorPager, R.id.id_stickynavlayout_innerscrollview, v -> v instanceof XListView);
		waitFor(() -> doctorCases.getAdapter().getCount() == 20 + 2);

		// Twenty copies of doctor 6 give the hospital's doctor tab a full first page of 22 rows.
		copies(server, 20, "doctors", "did", 6, "did");
		doctor.findViewById(R.id.doctor_hospital_name).performClick();
		HospitalDetailsActivity hospital = next(doctor, HospitalDetailsActivity.class);
		ViewPager pager = (ViewPager) hospital.findViewById(R.id.id_stickynavlayout_viewpager);
		pager.setCurrentItem(1);
		XListView doctors = (XListView) onPage(pager, R.id.id_stickynavlayout_innerscrollview, v -> rows(v) instanceof DoctorAdapter);
		waitFor(() -> doctors.getAdapter().getCount() == 20 + 2);
		// With the hospital's doctors gone, page 2 of the doctor tab comes back empty.
		remove("doctors", "hid", 2);
		failedThenEmptyLoadMore(doctors, "si.hospital.doctor");
		pager.setCurrentItem(2);
		XListView cases = (XListView) onPage(pager, R.id.id_stickynavlayout_innerscrollview, v -> rows(v) instanceof CaseAdapter);
		waitFor(() -> cases.getAdapter().getCount() == 20 + 2);
		remove("cases", "hospitalid", 2); // the doctor's second page goes with them
		failedThenEmptyLoadMore(cases, "si.hospital.caselist");
		// The doctor screen is still open under the hospital screen, so its case tab can be run
		// through the same sequence.
		failedThenEmptyLoadMore(doctorCases, "si.doctor.caselist");
	}

	@Test
	public void detailScreensThatFailToLoadEndTheirLoadingAndKeepTheirButtons() throws Exception {
		MainActivity main = startToMain();
		DoctorDetailsActivity doctor = openDoctor(main);
		// A throwing handler makes the hospital details request fail, and its loading dialog must
		// still end.
		server.on("si.hospital.details", call -> {
			throw new IllegalStateException("down");
		});
		doctor.findViewById(R.id.doctor_hospital_name).performClick();
		next(doctor, HospitalDetailsActivity.class);
		waitFor(() -> server.lastCall("si.hospital.details") != null && !ShadowDialog.getLatestDialog().isShowing());

		server.on("si.doctor.details", call -> {
			throw new IllegalStateException("down");
		});
		DoctorDetailsActivity failed = tapDoctor(main);
		waitFor(() -> server.lastCall("si.doctor.details") != null && !ShadowDialog.getLatestDialog().isShowing());
		// The back button still closes a doctor screen whose details failed to load.
		failed.findViewById(R.id.share_title_tv_back).performClick();
		assertTrue(failed.isFinishing());
		// fail builds a refusal reply, and its message is shown as a toast.
		server.on("si.doctor.details", call -> ApiServer.fail(0, "该医生不存在"));
		DoctorDetailsActivity gone = tapDoctor(main);
		waitFor(() -> toastShown("该医生不存在"));
		gone.findViewById(R.id.share_title_tv_back).performClick();
		assertTrue(gone.isFinishing());
	}

	@Test
	public void closedDetailScreensStopTheirTabsRequestQueues() throws Exception {
		DoctorDetailsActivity doctor = openDoctor(startToMain());
		ViewPager doctorPager = (ViewPager) doctor.findViewById(R.id.id_stickynavlayout_viewpager);
		doctorPager.setCurrentItem(2);
		// Showing the case tab first ensures that its request queue has been created before the
		// thread count is taken.
		onPage(doctorPager, R.id.id_stickynavlayout_innerscrollview, v -> v instanceof XListView);
		doctor.findViewById(R.id.doctor_hospital_name).performClick();
		HospitalDetailsActivity hospital = next(doctor, HospitalDetailsActivity.class);
		ViewPager pager = (ViewPager) hospital.findViewById(R.id.id_stickynavlayout_viewpager);
		// The pager gets its adapter only later, so its tabs are switched only after that.
		waitFor(() -> pager.getAdapter() != null);
		pager.setCurrentItem(2);
		onPage(pager, R.id.id_stickynavlayout_innerscrollview, v -> rows(v) instanceof CaseAdapter);
		// Volley threads running before the two screens are destroyed.
		long open = volleyThreads();
		destroy(hospital);
		destroy(doctor);
		// Destroying both screens must end the queues of all six tabs, three on each screen, 30
		// threads in all.
		waitFor(() -> volleyThreads() <= open - 6 * 5); // the six tabs' queues, five threads each
	}

	@Test
	public void hospitalOpensFromTheDoctorWithPicturesDoctorsAndCases() throws Exception {
		DoctorDetailsActivity doctor = openDoctor(startToMain());
		doctor.findViewById(R.id.doctor_hospital_name).performClick();
		HospitalDetailsActivity hospital = next(doctor, HospitalDetailsActivity.class);
		JsonObject row = server.find("hospitals", "hid", 2);
		waitFor(() -> texts(hospital.getWindow().getDecorView()).contains(ApiServer.str(row, "hname")));
		// Six cases are counted before the copies below are added, so the header keeps showing 6.
		assertEquals("6", ((TextView) hospital.findViewById(R.id.casenum)).getText().toString());
		for (int i = 0; i < 20; i++) { // two pages of cases, the copies older than the others
			JsonObject more = server.find("cases", "id", 1).deepCopy();
			more.addProperty("id", 100 + i);
			server.table("cases").add(more);
		}
		ViewPager pager = (ViewPager) hospital.findViewById(R.id.id_stickynavlayout_viewpager);
		// The first page shows the hospital's pictures with their captions.
		assertTrue(texts(onPage(pager, R.id.show_doctor_img, v -> true)).containsAll(Arrays.asList("大厅", "手术室")));

		pager.setCurrentItem(1);
		XListView doctors = (XListView) onPage(pager, R.id.id_stickynavlayout_innerscrollview, v -> rows(v) instanceof DoctorAdapter);
		// Four rows are the hospital's two doctors plus header and footer. Position 2 is the
		// second doctor, did 6.
		waitFor(() -> doctors.getAdapter().getCount() == 4);
		assertEquals("杨丽", ((Doctor) doctors.getAdapter().getItem(2)).getDname());
		// performItemClick with a null view still opens the tapped doctor, and the intent carries
		// its id.
		doctors.performItemClick(null, 2, 0);
		Intent other = shadowOf(hospital).getNextStartedActivity();
		assertEquals(DoctorDetailsActivity.class.getName(), other.getComponent().getClassName());
		assertEquals(6, other.getIntExtra("intent_doctor_id", 0));

		pager.setCurrentItem(2);
		XListView cases = (XListView) onPage(pager, R.id.id_stickynavlayout_innerscrollview, v -> rows(v) instanceof CaseAdapter);
		// The 26 cases, 6 plus 20 copies, fill a first page of 20 (22 rows). The second page
		// brings the count to 28 rows.
		waitFor(() -> cases.getAdapter().getCount() == 20 + 2);
		loadMore(cases);
		waitFor(() -> cases.getAdapter().getCount() == 26 + 2);
		assertTrue(server.lastCall("si.hospital.caselist").contains("pageindex=2"));
		pager.setCurrentItem(0); // the case tab's view is dropped and made again
		pager.setCurrentItem(2);
		XListView again = (XListView) onPage(pager, R.id.id_stickynavlayout_innerscrollview, v -> rows(v) instanceof CaseAdapter && v != cases);
		waitFor(() -> again.getAdapter().getCount() == 20 + 2);
		// After the tab is rebuilt, a load-more asks for page 2 again, not page 3.
		loadMore(again);
		waitFor(() -> again.getAdapter().getCount() == 26 + 2);
		assertTrue(server.lastCall("si.hospital.caselist").contains("pageindex=2"));
		// A fresh row for the first case is built from the old list's adapter, and tapping it
		// opens diary 21 with details type 1012.
		row(cases, 1).findViewById(R.id.linear_top_all).performClick();
		Intent diary = next(hospital, QuestionsOrDiaryDetailActivity.class).getIntent();
		assertEquals(1012, diary.getIntExtra("details_type", 0));
		assertEquals(21, diary.getIntExtra("request_details_id", 0));
	}
}
