/*
 * Opens question and diary detail screens from the home tab's lists. It checks answer and comment
 * rows, emoji, pull-to-refresh and load-more, commenting and replying, and the like, dislike and
 * report popups. It also covers the collect star for each user, the share page's parameters, the
 * picture viewer, and failed loads. The helpers wait for comment rows to be laid out, build drag
 * gestures from motion events, open a comment's action popup, and tell whether a star shows
 * collected. Tests add copies of answers to the fake server before opening a screen, so that the
 * list needs two pages.
 */
package com.dorvoza.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.image.MyImagePagerActivity;
import com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity;
import com.dorvoza.app.pulltorefrshlib.PullToRefreshScrollView;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.server.ApiServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.FakeActivityShell;

/** Question and diary detail screens opened from the home tab's lists: answers, comments, likes, collect, share. */
public class QuestionDiaryDetailTest extends AppTestBase {

	/** The comment list once it shows the given number of rows. */
	static ListView comments(QuestionsOrDiaryDetailActivity detail, int rows) throws Exception {
		ListView list = (ListView) detail.findViewById(R.id.lvComment);
		// Both counts must match, so the rows are laid out and getChildAt can be used on them.
		waitFor(() -> list.getCount() == rows && list.getChildCount() == rows);
		return list;
	}

	/** Drags a finger over the view by dy pixels (down when positive) and lifts it. */
	static void pull(View view, int dy) {
		// All events share the down time t and are 50 ms apart. For dy 200 the finger goes from
		// the middle to 100 and then 200 pixels lower, and is lifted there.
		long t = SystemClock.uptimeMillis();
		int y = view.getHeight() / 2;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		int[] ys = { y, y + dy / 2, y + dy, y + dy };
		for (int i = 0; i < actions.length; i++) {
			MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 10, ys[i], 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
	}

	/** Taps 点赞 on a comment row and returns the popup's like, dislike or report view. */
	static TextView commentAction(ListView list, int row, int action) {
		list.getChildAt(row).findViewById(R.id.btnGood).performClick();
		// The popup is found as the application's latest popup window.
		return (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action);
	}

	static boolean collected(ImageView star) {
		// Compares the resource the star's background was created from with the collected
		// drawable.
		return shadowOf(star.getBackground()).getCreatedFromResId() == R.drawable.collect_yes;
	}

	@Test
	public void questionShowsAnswersWithEmojiAndRefreshesAndLoadsMore() throws Exception {
		MainActivity main = startToMain();
		// Volley threads running before the screen opens, compared again once it is destroyed.
		long threads = volleyThreads();
		// The newest question (the home tab's first row) gets 24 answers more: two pages.
		JsonObject question = server.find("questions", "id", 23);
		// The 24 copies plus the question's own answer make 25. The first page shows 20, and
		// load-more adds the other 5.
		DoctorHospitalDetailTest.copies(server, 24, "answers", "dqid", 23, "id");
		QuestionsOrDiaryDetailActivity detail = openFromHome(main, R.id.layout_qa);
		List<String> texts = texts(detail.getWindow().getDecorView());
		assertTrue(texts.containsAll(Arrays.asList(ApiServer.str(question, "title"), ApiServer.str(question, "contents"),
				ApiServer.str(question, "nickname"))));
		ListView list = comments(detail, 20);
		CharSequence first = ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText();
		assertEquals("一般一周左右消肿。/s002", first.toString());
		// The text keeps its emoji code, and one ImageSpan draws it as a picture.
		assertEquals(1, ((Spanned) first).getSpans(0, first.length(), ImageSpan.class).length);

		PullToRefreshScrollView pullView = (PullToRefreshScrollView) detail.findViewById(R.id.pull_to_refresh_scrollviw);
		// The log size before the pull, so the wait needs a new request to see the refresh.
		int calls = server.log.size();
		pull(pullView, 200);
		waitFor(() -> server.log.size() > calls && !pullView.isRefreshing());
		assertTrue(server.lastCall("si.qa.doctoranswerlist").contains("pageindex=1"));
		ScrollView scroll = pullView.getRefreshableView();
		// Scrolling to the bottom first makes the upward pull load more instead of refreshing.
		scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
		pull(pullView, -200);
		waitFor(() -> list.getCount() == 25);
		// Loading the last page ends with the no-more toast.
		assertEquals("已无更多", lastToast());

		// Back closes the screen; once the system destroys it, its request queue's threads end.
		detail.findViewById(R.id.share_title_tv_back).performClick();
		assertTrue(detail.isFinishing());
		destroy(detail);
		waitFor(() -> volleyThreads() <= threads);
	}

	@Test
	public void diaryShowsPicturesHospitalDoctorAndCommentsWithReplies() throws Exception {
		holdImages();
		QuestionsOrDiaryDetailActivity detail = openFromHome(startToMain(), R.id.new_case_layout);
		JsonObject diary = server.find("cases", "id", 23);
		assertTrue(texts(detail.getWindow().getDecorView()).containsAll(Arrays.asList(ApiServer.str(diary, "title"),
				"手术前", "手术后", ApiServer.str(diary, "hname"), ApiServer.str(diary, "dname"))));
		ListView list = comments(detail, 2);
		assertEquals("http://img.sample-clinic.example/Picture/Client/Default/u2.jpg", shownImage(detail.findViewById(R.id.answer_civ_img)));
		assertEquals("http://img.media-host.example/Picture/Client/Default/u2.jpg", shownImage(list.getChildAt(0).findViewById(R.id.answer_civ_img)));
		// The first comment is the diary's author's: it carries the 楼主 label.
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.include_question_tv_host).getVisibility());
		View second = list.getChildAt(1);
		assertEquals(View.GONE, second.findViewById(R.id.include_question_tv_host).getVisibility());
		assertEquals("匿名", ((TextView) second.findViewById(R.id.public_case_name)).getText().toString());
		assertTrue(texts(second.findViewById(R.id.comments_nestlistview)).contains("大丽:五千左右"));
		// A recycled row shows the label of the comment it binds now, not of the one it showed.
		View recycled = list.getAdapter().getView(0, null, list);
		// Row 0 shows the author label, so reusing it for row 1 proves the label is reset when the
		// row is bound.
		assertEquals(View.GONE, list.getAdapter().getView(1, recycled, list).findViewById(R.id.include_question_tv_host).getVisibility());
	}

	@Test
	public void emptyCommentIsRefusedAndCommentAndReplyShowOnReload() throws Exception {
		QuestionsOrDiaryDetailActivity detail = openFromHome(startToMain(), R.id.new_case_layout);
		comments(detail, 2);
		detail.findViewById(R.id.case_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An empty comment is refused: the dialog stays open and no request is sent.
		dialog.findViewById(R.id.dialog_tv_submit).performClick();
		assertEquals(detail.getString(R.string.enter_comment), lastToast());
		assertTrue(dialog.isShowing());
		assertNull(server.lastCall("si.sns.addcasecomment"));
		((TextView) dialog.findViewById(R.id.dialog_et_content)).setText("效果真不错");
		dialog.findViewById(R.id.dialog_tv_submit).performClick();
		// The new comment comes back as the third row once the list is reloaded.
		ListView list = comments(detail, 3);
		assertEquals("效果真不错", ((TextView) list.getChildAt(2).findViewById(R.id.tvContent)).getText().toString());

		list.getChildAt(0).findViewById(R.id.btnReply).performClick();
		Dialog reply = ShadowDialog.getLatestDialog();
		((TextView) reply.findViewById(R.id.dialog_et_content)).setText("谢谢");
		reply.findViewById(R.id.dialog_tv_submit).performClick();
		waitFor(() -> texts(list.getChildAt(0).findViewById(R.id.comments_nestlistview)).toString().contains("谢谢"));
		// The reply is stored under id 6, as a child of the first comment (id 2) on diary 23.
		JsonObject row = server.find("comments", "id", 6);
		assertEquals(2, row.get("parentid").getAsInt());
		assertEquals(23, row.get("artid").getAsInt());
	}

	@Test
	public void commentIsLikedOnceAndReportedAndThePosterIsReported() throws Exception {
		QuestionsOrDiaryDetailActivity detail = openFromHome(startToMain(), R.id.new_case_layout);
		ListView list = comments(detail, 2);
		TextView like = commentAction(list, 0, R.id.pointlike);
		like.performClick();
		// Liking sets the shown count and the server's countgood to 1.
		waitFor(() -> "1".equals(like.getText().toString()));
		assertEquals(1, server.find("comments", "id", 2).get("countgood").getAsInt());
		// Disliking after a like is refused by the server, so each comment takes only one rating.
		commentAction(list, 0, R.id.pointpit).performClick();
		waitFor(() -> toastShown("您已经评价过了"));
		commentAction(list, 0, R.id.jubao).performClick();
		waitFor(() -> toastShown("举报成功"));
		// A comment report is stored with type 2 and a report on the poster with type 1. Reporting
		// the poster a second time is refused.
		assertEquals(2, server.find("reports", "caseid", 2).get("type").getAsInt());

		detail.findViewById(R.id.jubaolouzhu).performClick();
		waitFor(() -> server.find("reports", "caseid", 23) != null);
		assertEquals(1, server.find("reports", "caseid", 23).get("type").getAsInt());
		detail.findViewById(R.id.jubaolouzhu).performClick();
		waitFor(() -> toastShown("您已经举报过了"));
	}

	@Test
	public void collectStateIsReadOnOpenAndTheStarTogglesForEachUser() throws Exception {
		MainActivity main = startToMain();
		// The id the app uses before login, which the collections row must carry.
		int tourist = SystemSettings.getInstance().getCurrentId(RuntimeEnvironment.getApplication());
		QuestionsOrDiaryDetailActivity detail = openFromHome(main, R.id.layout_qa);
		ImageView star = (ImageView) detail.findViewById(R.id.title_iv_collection);
		assertFalse(collected(star));
		star.performClick();
		waitFor(() -> collected(star));
		JsonObject row = server.find("collections", "id", 23);
		assertEquals(tourist, row.get("cid").getAsInt());
		assertEquals("问答", ApiServer.str(row, "tags"));
		waitFor(() -> toastShown(detail.getString(R.string.operate_success)));

		// Reopening the question reads the collect state from the server, so the star shows
		// collected again.
		ImageView again = (ImageView) openFromHome(main, R.id.layout_qa).findViewById(R.id.title_iv_collection);
		waitFor(() -> collected(again));
		again.performClick();
		waitFor(() -> !collected(again));
		assertNull(server.find("collections", "id", 23));
		again.performClick();
		waitFor(() -> collected(again));

		// After logging in as the second user, the state request carries cID=2 and the star is off
		// for that user.
		logIn(main, "13800000002", "password2").findViewById(R.id.rbHome).performClick();
		ImageView other = (ImageView) openFromHome(main, R.id.layout_qa).findViewById(R.id.title_iv_collection);
		waitFor(() -> server.lastCall("si.user.usercollectstate").contains("cID=2"));
		assertFalse(collected(other));
	}

	@Test
	public void shareHandsTitleTextLinkAndImageToTheSharePage() throws Exception {
		QuestionsOrDiaryDetailActivity detail = openFromHome(startToMain(), R.id.new_case_layout);
		detail.findViewById(R.id.title_iv_share).performClick();
		FakeActivityShell shell = next(detail, FakeActivityShell.class);
		// The share page's parameters are read from its shareParams field.
		Map<String, Object> params = ReflectionHelpers.getField(shell.getPage(), "shareParams");
		assertEquals(ApiServer.str(server.find("cases", "id", 23), "title"), params.get("title"));
		assertEquals("http://m.sample-clinic.example/case/details/23", params.get("url"));
		assertEquals(params.get("url"), params.get("text"));
		assertTrue(params.get("imageUrl").toString().startsWith("https://"));
	}

	@Test
	public void tappedPictureOpensTheViewerWhichCountsSwipesAndClosesOnTap() throws Exception {
		QuestionsOrDiaryDetailActivity detail = openFromHome(startToMain(), R.id.new_case_layout);
		List<View> pictures = new java.util.ArrayList<View>();
		ViewGroup content = (ViewGroup) detail.findViewById(R.id.diarydetail_img);
		// Only ImageView children are pictures; the container holds other views too.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof ImageView) {
				pictures.add(content.getChildAt(i));
			}
		}
		assertEquals(2, pictures.size());
		pictures.get(1).performClick();
		MyImagePagerActivity viewer = next(detail, MyImagePagerActivity.class);
		TextView index = (TextView) viewer.findViewById(R.id.tv_pic_index);
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_pictures);
		// Tapping the second picture opens the viewer at index 1, and its label counts from 1.
		assertEquals("2/2", index.getText().toString());
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals("1/2", index.getText().toString());
		waitFor(() -> pager.getChildCount() > 0);
		ImageView picture = (ImageView) pager.getChildAt(0).findViewById(R.id.look_image);
		// PhotoView takes touches on a picture once it shows one, and confirms a single tap once the
		// double-tap timeout has passed.
		waitFor(() -> picture.getDrawable() != null);
		RectF shown = new RectF(picture.getDrawable().getBounds());
		picture.getImageMatrix().mapRect(shown);
		// The mapped bounds match the view's width within a pixel, so the picture is shown and
		// taps on it are taken.
		assertEquals(picture.getWidth(), shown.width(), 1f);
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent e = MotionEvent.obtain(t, t, action, 10, 10, 0);
			picture.dispatchTouchEvent(e);
			e.recycle();
		}
		// Idling the main looper for the double-tap timeout confirms the single tap, which closes
		// the viewer.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void answersThatFailToReloadShowTheEndAndAFailedQuestionEndsItsLoading() throws Exception {
		MainActivity main = startToMain();
		DoctorHospitalDetailTest.copies(server, 24, "answers", "dqid", 23, "id");
		QuestionsOrDiaryDetailActivity detail = openFromHome(main, R.id.layout_qa);
		comments(detail, 20);
		// On refresh the answers request is refused, and the list shows its end toast instead.
		server.on("si.qa.doctoranswerlist", call -> ApiServer.fail(0, "回答暂不可用"));
		pull(detail.findViewById(R.id.pull_to_refresh_scrollviw), 200);
		waitFor(() -> toastShown("已无更多"));
		server.on("si.qa.doctorquestionsinfo", call -> {
			throw new IllegalStateException("down");
		});
		ViewGroup list = (ViewGroup) main.findViewById(R.id.layout_qa);
		// The question is opened again from the home list, and this time its details request
		// throws.
		list.getChildAt(0).findViewById(R.id.linear_top_all).performClick();
		next(main, QuestionsOrDiaryDetailActivity.class);
		// Waits for the details request and checks that its loading dialog is no longer showing.
		waitFor(() -> server.lastCall("si.qa.doctorquestionsinfo") != null && !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void questionRemovedSinceTheListShowsTheServersMessage() throws Exception {
		MainActivity main = startToMain();
		ViewGroup list = (ViewGroup) main.findViewById(R.id.layout_qa);
		waitFor(() -> list.getChildCount() > 0);
		// The question is removed after the home list has shown it, so the details request gets
		// the server's not-found message.
		server.table("questions").remove(server.find("questions", "id", 23));
		list.getChildAt(0).findViewById(R.id.linear_top_all).performClick();
		next(main, QuestionsOrDiaryDetailActivity.class);
		waitFor(() -> toastShown("该问题不存在"));
	}
}
