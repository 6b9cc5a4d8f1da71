/*
 * Drives publishing end to end against the fake ApiServer. The publish tab's popup opens
 * PublishActivity as a question or a diary. Pickers for project, hospital and doctor return their
 * choice through activity results, and photos come from the camera or the album. putImages seeds
 * MediaStore before each test, and static helpers chain the screens: a screen is started with tap,
 * fetched with next and finished with done, which hands the result back to the parent. Assertions
 * read the rows the server stored and the list screens that show them.
 */
package com.dorvoza.app.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.CityListActivity;
import com.dorvoza.app.activity.PublishActivity;
import com.dorvoza.app.activity.SelectPictureActivity;
import com.dorvoza.app.activity.SelectPublicProjectActivity;
import com.dorvoza.app.activity.SelectPublishDoctorActivity;
import com.dorvoza.app.activity.SelectPublishHospitalActivity;
import com.dorvoza.app.main.home.DiaryActivity;
import com.dorvoza.app.main.home.QuestionsAnswersActivity;
import com.dorvoza.app.main.mine.MinePublish;
import com.dorvoza.server.ApiServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/** Publishing from the main screen's publish tab: the popup, a question or a diary, photos and pickers. */
public class PublishTest extends AppTestBase {

	/** Puts pictures on the device through MediaStore: img1..10 in DCIM/Camera, img11..12 in Pictures/Screenshots. */
	@Before
	public void putImages() throws Exception {
		// Storage is marked mounted before any rows are inserted. One test later unmounts it to
		// show that the camera then gets no output file, and mounts it again.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		for (int i = 1; i <= 12; i++) {
			ContentValues row = new ContentValues();
			row.put(MediaStore.Images.Media.DISPLAY_NAME, "img" + i + ".jpg");
			// With ten pictures in one folder and two in the other, the tests expect 11 album
			// cells for the larger folder and 3 for the smaller. Each count includes the camera
			// cell.
			row.put(MediaStore.Images.Media.RELATIVE_PATH, i <= 10 ? "DCIM/Camera/" : "Pictures/Screenshots/");
			row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
			// The DATA column gives the file path the store assigned to the row. A real JPEG is
			// written there, because the row alone carries no image bytes.
			Cursor c = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			c.moveToFirst();
			writeJpeg(new File(c.getString(0)));
			c.close();
		}
	}

	static void writeJpeg(File f) throws Exception {
		f.getParentFile().mkdirs();
		// A blank 1600×1200 RGB JPEG is enough to decode and upload; its pixels are not checked
		// here.
		ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "jpg", f);
	}

	static PopupWindow popup() {
		// The application's latest popup is whichever one the last tap showed: the publish menu,
		// the photo menu or the album's folder list.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Taps the publish tab, then the popup's question (wenda) or diary (riji) button. */
	static PublishActivity openPublish(MainActivity main, int button) {
		tap(main, R.id.rbPublish);
		popup().getContentView().findViewById(button).performClick();
		return next(main, PublishActivity.class);
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Finishes the child with the title bar's right button and hands its result to the parent. */
	static void done(Activity parent, Activity child) {
		tap(child, R.id.titlebar_btn_right);
		assertTrue(child.isFinishing());
		// Robolectric does not deliver a finished child's result to its parent, so the result code
		// and intent are passed on by hand. This has to follow the tap that sets them.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Scrolls a list to the position and clicks the item there (positions count the header rows). */
	static View clickItem(AbsListView list, int position) throws Exception {
		// setSelection scrolls lazily, so the wait holds until the position is among the laid-out
		// children. getChildAt is relative to the first visible position: position 22 with first
		// visible 18 reads child 4.
		list.setSelection(position);
		waitFor(() -> list.getFirstVisiblePosition() <= position && position <= list.getLastVisiblePosition());
		View item = list.getChildAt(position - list.getFirstVisiblePosition());
		// performItemClick gets the position twice, as both the position and the id.
		list.performItemClick(item, position, position);
		return item;
	}

	static AbsListView list(Activity a, int id, int atLeast) throws Exception {
		AbsListView list = (AbsListView) a.findViewById(id);
		// Lists fill from server replies, so the wait covers both the adapter being set and at
		// least atLeast rows, counting any extra rows the list adds.
		waitFor(() -> list.getAdapter() != null && list.getCount() >= atLeast);
		return list;
	}

	static AbsListView photoGrid(PublishActivity publish) {
		return (AbsListView) publish.findViewById(R.id.publish_gv);
	}

	/** Taps the add cell (the grid's last) and picks camera or album in the photo menu. */
	static void addCell(PublishActivity publish, int menuButton) throws Exception {
		// The add cell sits at getCount() - 1; with two photos in the grid, position 2 is clicked.
		clickItem(photoGrid(publish), photoGrid(publish).getCount() - 1);
		popup().getContentView().findViewById(menuButton).performClick();
	}

	static SelectPictureActivity openAlbum(PublishActivity publish) throws Exception {
		addCell(publish, R.id.item_popupwindows_Photo);
		// As on a device, the album gets a copy of the extras, not the publish screen's own list.
		Intent sent = shadowOf(publish).peekNextStartedActivity();
		Parcel parcel = Parcel.obtain();
		sent.writeToParcel(parcel, 0);
		// setDataPosition(0) rewinds the parcel so createFromParcel reads from its start.
		parcel.setDataPosition(0);
		sent.replaceExtras(Intent.CREATOR.createFromParcel(parcel).getExtras());
		parcel.recycle();
		return next(publish, SelectPictureActivity.class);
	}

	/** Ticks the first n pictures of the album's first folder (cell 0 is the camera) and returns them. */
	static void addPhotos(PublishActivity publish, int n) throws Exception {
		SelectPictureActivity album = openAlbum(publish);
		// n + 1 cells are awaited because cell 0 is the camera, which puts pictures 1..n in cells
		// 1..n.
		AbsListView images = list(album, R.id.gv_images, n + 1);
		for (int i = 1; i <= n; i++) {
			clickItem(images, i);
		}
		done(publish, album);
	}

	/** Picks 眼部美容 › 双眼皮 › 埋线双眼皮 in the project picker. */
	static void pickProject(PublishActivity publish) throws Exception {
		tap(publish, R.id.publish_rl_project);
		SelectPublicProjectActivity picker = next(publish, SelectPublicProjectActivity.class);
		// The first row of the project list holds its chips in a flowLayout, and chip 0 of that
		// row is the one tapped.
		ViewGroup chips = (ViewGroup) list(picker, R.id.selectMsgDetail, 1).getChildAt(0).findViewById(R.id.flowLayout);
		chips.getChildAt(0).performClick();
		done(publish, picker);
	}

	/** Opens the hospital picker and returns it once the first city's hospitals are listed. */
	static SelectPublishHospitalActivity openHospitals(PublishActivity publish) throws Exception {
		tap(publish, R.id.publish_rl_hospital);
		SelectPublishHospitalActivity picker = next(publish, SelectPublishHospitalActivity.class);
		// Three rows means at least one hospital beyond the list's two extra rows; two hospitals
		// show as a count of 2 + 2 elsewhere.
		list(picker, R.id.list_questions, 3);
		return picker;
	}

	/** Picks the doctor at the given row of the picked hospital's doctors. */
	static SelectPublishDoctorActivity pickDoctor(PublishActivity publish, int row) throws Exception {
		tap(publish, R.id.publish_rl_doctor);
		SelectPublishDoctorActivity picker = next(publish, SelectPublishDoctorActivity.class);
		// Doctor row r sits at position r + 1, and r + 2 rows are awaited so that it is loaded
		// before the click.
		clickItem(list(picker, R.id.list_questions, row + 2), row + 1);
		// advance(100) runs the main-looper work queued by the click before done taps the title
		// bar.
		advance(100);
		done(publish, picker);
		return picker;
	}

	static void submit(PublishActivity publish) throws Exception {
		tap(publish, R.id.titlebar_btn_right);
		// The upload runs in the background, so the check waits until the screen finishes and then
		// expects the success toast.
		waitFor(publish::isFinishing);
		assertEquals("成功", lastToast());
	}

	/** Opens a list screen from a tab's entry and waits until it shows the title. */
	void assertListed(MainActivity main, int tab, int entry, Class<? extends Activity> screen, String title) throws Exception {
		tap(main, tab);
		// The entry view exists only after the tab's page is built, so the test waits for it
		// before tapping.
		waitFor(() -> main.findViewById(entry) != null);
		tap(main, entry);
		Activity list = next(main, screen);
		// The list loads from the server, so the check polls the whole window's texts until the
		// new title appears.
		waitFor(() -> texts(list.getWindow().getDecorView()).contains(title));
	}

	static JsonObject last(List<JsonObject> rows) {
		return rows.get(rows.size() - 1);
	}

	@Test
	public void popupOpensQuestionOrDiaryAndOutsideTapClosesIt() throws Exception {
		MainActivity main = startToMain();
		// The started intent carries publish_type 1 for the question button and 2 for the diary
		// button.
		assertEquals(1, openPublish(main, R.id.publish_for_wenda).getIntent().getIntExtra("publish_type", 0));
		// Choosing an entry must dismiss the popup.
		assertFalse(popup().isShowing());
		assertEquals(2, openPublish(main, R.id.publish_for_riji).getIntent().getIntExtra("publish_type", 0));
		tap(main, R.id.rbPublish);
		assertTrue(popup().isShowing());
		// While the popup shows, the publish radio button stays checked.
		assertTrue(((RadioButton) main.findViewById(R.id.rbPublish)).isChecked());
		// An ACTION_OUTSIDE touch at (-10, -10), sent to the popup's root view, is how an outside
		// tap arrives. After it, the popup must close and the home tab must be checked instead of
		// publish.
		popup().getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
		assertFalse(popup().isShowing());
		assertTrue(((RadioButton) main.findViewById(R.id.rbHome)).isChecked());
		assertFalse(((RadioButton) main.findViewById(R.id.rbPublish)).isChecked());
	}

	@Test
	public void publishesQuestionWithProjectAndTwoPhotos() throws Exception {
		MainActivity main = startToMain();
		PublishActivity publish = openPublish(main, R.id.publish_for_wenda);
		type(publish, R.id.publish_et_enter_title, "埋线双眼皮能保持多久");
		type(publish, R.id.publih_et_description, "想做埋线，担心会掉");
		pickProject(publish);
		addPhotos(publish, 2);
		submit(publish);
		// last takes the newest stored question, the one just published.
		JsonObject q = last(server.rows("questions"));
		assertEquals("埋线双眼皮能保持多久", q.get("title").getAsString());
		assertEquals(111, q.get("projectid").getAsInt());
		// pictures is a single comma-separated string of image keys. Two keys are expected, and
		// the second must map to non-empty bytes in server.images.
		String[] pics = q.get("pictures").getAsString().split(",");
		assertEquals(2, pics.length);
		assertTrue(server.images.get(pics[1]).length > 0);
		// The new question must appear both under the home tab's answers entry and in the user's
		// own publish list.
		assertListed(main, R.id.rbHome, R.id.home_ll_answer, QuestionsAnswersActivity.class, "埋线双眼皮能保持多久");
		assertListed(main, R.id.rbMine, R.id.layout_wode_fabiao, MinePublish.class, "埋线双眼皮能保持多久");
	}

	@Test
	public void publishesDiaryWithHospitalDoctorAndTwoPhotos() throws Exception {
		MainActivity main = startToMain();
		PublishActivity publish = openPublish(main, R.id.publish_for_riji);
		type(publish, R.id.publish_et_enter_title, "双眼皮术后第七天");
		type(publish, R.id.publih_et_description, "消肿了一大半");
		pickProject(publish);
		// The hospital picker is finished without tapping a row; the stored case still expects
		// 重庆华美整形医院 as its hospital.
		done(publish, openHospitals(publish));
		pickDoctor(publish, 0);
		addPhotos(publish, 2);
		submit(publish);
		JsonObject c = last(server.rows("cases"));
		assertEquals("双眼皮术后第七天", c.get("title").getAsString());
		// A diary stores names rather than ids for project, hospital and doctor. Its photos are
		// stored as an afterclientpicture array of objects, each with a picture key.
		assertEquals("埋线双眼皮", c.get("project").getAsString());
		assertEquals("重庆华美整形医院", c.get("hname").getAsString());
		assertEquals("王明", c.get("dname").getAsString());
		assertEquals(2, c.getAsJsonArray("afterclientpicture").size());
		String pic = c.getAsJsonArray("afterclientpicture").get(0).getAsJsonObject().get("picture").getAsString();
		assertTrue(server.images.get(pic).length > 0);
		assertListed(main, R.id.rbHome, R.id.home_ll_diary, DiaryActivity.class, "双眼皮术后第七天");
		assertListed(main, R.id.rbMine, R.id.layout_wode_fabiao, MinePublish.class, "双眼皮术后第七天");
	}

	@Test
	public void addsPhotosFromCameraAndOtherFolderAndDeletesOne() throws Exception {
		PublishActivity publish = openPublish(startToMain(), R.id.publish_for_wenda);
		// The camera option starts ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT file URI. The test
		// writes a JPEG to that path and answers RESULT_OK with no data, so the app must read the
		// photo from the file it chose.
		addCell(publish, R.id.item_popupwindows_camera);
		Intent capture = shadowOf(publish).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri shot = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		writeJpeg(new File(shot.getPath()));
		shadowOf(publish).receiveResult(capture, Activity.RESULT_OK, null);
		// Two cells: the new photo plus the add cell.
		assertEquals(2, photoGrid(publish).getCount());
		// Without mounted storage the camera gets no file, and its answer adds nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		addCell(publish, R.id.item_popupwindows_camera);
		capture = shadowOf(publish).getNextStartedActivity();
		assertNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		shadowOf(publish).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(2, photoGrid(publish).getCount());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		// The store still lists a picture whose folder is gone.
		ContentValues gone = new ContentValues();
		gone.put(MediaStore.Images.Media.DISPLAY_NAME, "gone.jpg");
		gone.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/Gone/");
		gone.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// No file is written for this row.
		RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gone);
		SelectPictureActivity album = openAlbum(publish);
		list(album, R.id.gv_images, 11);
		tap(album, R.id.rl_more_images);
		// Position 2 in the folder list is expected to show only the camera cell. Position 1 is
		// expected to hold two pictures plus the camera cell.
		clickItem((ListView) popup().getContentView().findViewById(R.id.lv_floders), 2);
		waitFor(() -> ((AbsListView) album.findViewById(R.id.gv_images)).getCount() == 1); // the camera cell alone
		tap(album, R.id.rl_more_images);
		clickItem((ListView) popup().getContentView().findViewById(R.id.lv_floders), 1);
		AbsListView images = list(album, R.id.gv_images, 3);
		assertEquals(3, images.getCount());
		clickItem(images, 1);
		clickItem(images, 2);
		// The title counts every tick: the camera photo already in the post plus the two ticked
		// now gives 完成(3).
		assertEquals("完成(3)", text(album, R.id.titlebar_btn_right));
		done(publish, album);
		// Four cells: three photos plus the add cell.
		assertEquals(4, photoGrid(publish).getCount());

		// getCount is the adapter size, but the ✕ belongs to a laid-out child, so the test waits
		// for all four children before tapping child 0's delete.
		waitFor(() -> photoGrid(publish).getChildCount() == 4);
		photoGrid(publish).getChildAt(0).findViewById(R.id.iv_post_delete).performClick();
		assertEquals(3, photoGrid(publish).getCount());
	}

	@Test
	public void projectPickerShowsThreeLevelsReturnsIdAndUsesItsCache() throws Exception {
		PublishActivity publish = openPublish(startToMain(), R.id.publish_for_wenda);
		// More groups under 眼部美容 than the screen holds, the last one without projects.
		JsonArray groups = server.table("projects").get(0).getAsJsonObject().getAsJsonArray("childprojectentity");
		for (int i = 0; i < 8; i++) {
			groups.add(groups.get(0).deepCopy());
		}
		JsonObject other = new JsonObject();
		other.addProperty("pid", 19);
		other.addProperty("pname", "其他");
		other.add("childprojectentity", new JsonArray());
		groups.add(other);
		tap(publish, R.id.publish_rl_project);
		SelectPublicProjectActivity picker = next(publish, SelectPublicProjectActivity.class);
		AbsListView eyes = list(picker, R.id.selectMsgDetail, 11);
		// Row 10 is scrolled into view and clicked. Its texts must be exactly 其他, because a group
		// with an empty childprojectentity shows no chips.
		assertEquals("[其他]", texts(clickItem(eyes, 10)).toString());
		ViewGroup tabs = (ViewGroup) picker.findViewById(R.id.a_project);
		assertTrue(texts(tabs).containsAll(java.util.Arrays.asList("眼部美容", "鼻部美容", "皮肤美容", "注射美容")));
		// Tab children alternate with dividers, so child 2 is the second tab. Its rows must
		// include 隆鼻, and chip 1 of the first row is picked.
		tabs.getChildAt(2).performClick();
		AbsListView rows = list(picker, R.id.selectMsgDetail, 1);
		waitFor(() -> texts(rows).contains("隆鼻"));
		((ViewGroup) rows.getChildAt(0).findViewById(R.id.flowLayout)).getChildAt(1).performClick();
		assertEquals("[玻尿酸隆鼻]", texts(picker.findViewById(R.id.select_project)).toString());
		done(publish, picker);
		assertEquals("玻尿酸隆鼻", text(publish, R.id.publish_et_project));

		// server.log is sized before the picker is reopened. An equal size afterwards shows the
		// project tree came from the app's cache, not from a new call.
		int calls = server.log.size();
		tap(publish, R.id.publish_rl_project);
		SelectPublicProjectActivity again = next(publish, SelectPublicProjectActivity.class);
		list(again, R.id.selectMsgDetail, 1);
		assertEquals(calls, server.log.size());
		// Finishing the reopened picker with nothing tapped must keep the earlier pick, so the
		// question is stored with projectid 212.
		done(publish, again);
		type(publish, R.id.publih_et_description, "玻尿酸隆鼻能维持多久");
		type(publish, R.id.publish_et_enter_title, "玻尿酸");
		submit(publish);
		assertEquals(212, last(server.rows("questions")).get("projectid").getAsInt());
	}

	@Test
	public void projectPickerWithoutProjectsAsksForAPickAndAsksTheServerAgainNextTime() throws Exception {
		PublishActivity publish = openPublish(startToMain(), R.id.publish_for_wenda);
		// The value from this first server.on call is kept and registered again after the loop.
		ApiServer.Method projects = server.on("si.common.projectthreelevel", call -> ApiServer.fail(0, "系统繁忙"));
		// The picker is tried once with a failed reply and once with an empty project array. Each
		// time, the title button must refuse with the pick prompt both before and after the
		// loading dialog closes.
		for (JsonObject reply : new JsonObject[] { ApiServer.fail(0, "系统繁忙"), ApiServer.ok(new JsonArray()) }) {
			server.on("si.common.projectthreelevel", call -> reply);
			tap(publish, R.id.publish_rl_project);
			SelectPublicProjectActivity picker = next(publish, SelectPublicProjectActivity.class);
			tap(picker, R.id.titlebar_btn_right); // before the reply has come
			assertEquals("请先选择项目", lastToast());
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			tap(picker, R.id.titlebar_btn_right);
			assertEquals("请先选择项目", lastToast());
			picker.onBackPressed();
		}
		server.on("si.common.projectthreelevel", projects);
		// A third opening must ask the server again and get the normal tree, which shows that
		// neither bad reply was cached.
		pickProject(publish);
		assertEquals("埋线双眼皮", text(publish, R.id.publish_et_project));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void projectPickerKeepsItsPickAcrossTabsAndShowsNamesAndChipsReadably() throws Exception {
		PublishActivity publish = openPublish(startToMain(), R.id.publish_for_wenda);
		tap(publish, R.id.publish_rl_project);
		SelectPublicProjectActivity picker = next(publish, SelectPublicProjectActivity.class);
		ViewGroup chips = (ViewGroup) list(picker, R.id.selectMsgDetail, 1).getChildAt(0).findViewById(R.id.flowLayout);
		chips.getChildAt(0).performClick();
		ViewGroup bar = (ViewGroup) picker.findViewById(R.id.select_project);
		for (TextView chip : new TextView[] { (TextView) chips.getChildAt(0), (TextView) bar.getChildAt(0) }) {
			// NATIVE graphics mode renders drawables to real bitmaps, so the top-left pixel gives
			// the background colour that the text colour is compared against.
			int background = ((BitmapDrawable) chip.getBackground()).getBitmap().getPixel(0, 0);
			// A ratio of at least 4.5 is required for the tapped chip and for its copy in the
			// selection bar.
			assertTrue(contrast(chip.getCurrentTextColor(), background) >= 4.5);
		}
		ViewGroup tabs = (ViewGroup) picker.findViewById(R.id.a_project);
		tabs.getChildAt(2).performClick();
		advance(100);
		// Stepping by 2 skips the divider after each tab, and every tab label must lay out on one
		// line.
		for (int i = 0; i < tabs.getChildCount(); i += 2) { // each tab is followed by its divider
			assertEquals(1, ((TextView) tabs.getChildAt(i)).getLayout().getLineCount());
		}
		// After the tab switch, the bar must still hold 埋线双眼皮, the pick made on the first tab.
		assertEquals("[埋线双眼皮]", texts(bar).toString());
		done(publish, picker);
		assertEquals("埋线双眼皮", text(publish, R.id.publish_et_project));
	}

	/** The WCAG contrast ratio of two colours. */
	static double contrast(int a, int b) {
		double la = Color.luminance(a), lb = Color.luminance(b);
		// Ordering the luminances keeps the ratio at least 1: black on white gives (1 + 0.05) / (0
		// + 0.05) = 21.
		return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
	}

	@Test
	public void hospitalPickerSwitchesCityLoadsMoreAndReturnsPick() throws Exception {
		// The test expects the tapped city's list to grow from 20 to 25 hospitals across two
		// pages, each count plus the list's 2 extra rows.
		for (int i = 1; i <= 24; i++) {
			JsonObject h = new JsonObject();
			h.addProperty("hid", 100 + i);
			h.addProperty("hname", "北京医院" + i);
			h.addProperty("aid", 35);
			server.table("hospitals").add(h);
		}
		PublishActivity publish = openPublish(startToMain(), R.id.publish_for_riji);
		SelectPublishHospitalActivity picker = openHospitals(publish);
		ViewGroup cities = (ViewGroup) picker.findViewById(R.id.Selection_Bar);
		// Three cities are listed, and the first city's two hospitals show on open.
		assertEquals("[重庆, 北京, 广州]", texts(cities).toString());
		AbsListView list = list(picker, R.id.list_questions, 4);
		assertEquals(2 + 2, list.getCount());
		cities.getChildAt(1).performClick();
		waitFor(() -> list.getCount() == 20 + 2);
		// loadMore asks for the next page, so the last hospital call must carry pageindex=2 and
		// the aID 35 that the added hospitals share.
		loadMore(list);
		waitFor(() -> list.getCount() == 25 + 2);
		assertTrue(server.lastCall("si.hospital.list").contains("pageindex=2"));
		assertTrue(server.lastCall("si.hospital.list").contains("aID=35"));
		// Position 22 must come back as 北京医院21 once the picker is finished.
		clickItem(list, 22);
		advance(100);
		done(publish, picker);
		assertEquals("北京医院21", text(publish, R.id.publish_et_hospital));
	}

	@Test
	public void hospitalPickerAsksForTheCitiesAgainAfterABadOrEmptyReply() throws Exception {
		PublishActivity publish = openPublish(startToMain(), R.id.publish_for_riji);
		// The value from this first server.on call is kept and registered again after the loop.
		ApiServer.Method cities = server.on("si.common.opencitylist", call -> ApiServer.fail(0, "系统繁忙"));
		JsonObject none = new JsonObject();
		none.addProperty("count", 0);
		none.add("tag", new JsonArray());
		for (JsonObject reply : new JsonObject[] { ApiServer.fail(0, "系统繁忙"), ApiServer.ok(none) }) {
			server.on("si.common.opencitylist", call -> reply);
			tap(publish, R.id.publish_rl_hospital);
			SelectPublishHospitalActivity picker = next(publish, SelectPublishHospitalActivity.class);
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
			// A failed reply and a reply with count 0 and an empty tag array must both leave the
			// city bar without children once the loading dialog closes.
			assertEquals(0, ((ViewGroup) picker.findViewById(R.id.Selection_Bar)).getChildCount());
			picker.onBackPressed();
		}
		server.on("si.common.opencitylist", cities);
		// A further opening must fetch the cities again and list them, so neither earlier reply
		// was kept.
		done(publish, openHospitals(publish));
		assertEquals("重庆华美整形医院", text(publish, R.id.publish_et_hospital));
	}

	@Test
	public void cityListReturnsTheTappedCity() throws Exception {
		startToMain();
		CityListActivity cities = launch(CityListActivity.class); // nothing in the app starts this screen
		AbsListView list = list(cities, R.id.city_list, 3);
		clickItem(list, 1);
		assertTrue(cities.isFinishing());
		// Row 1 must come back as city_id 35 with city_name 北京.
		assertEquals(35, shadowOf(cities).getResultIntent().getIntExtra("city_id", 0));
		assertEquals("北京", shadowOf(cities).getResultIntent().getStringExtra("city_name"));
	}

	@Test
	public void doctorPickerNeedsAPickedHospitalAndListsItsDoctors() throws Exception {
		PublishActivity publish = openPublish(startToMain(), R.id.publish_for_riji);
		tap(publish, R.id.publish_rl_doctor);
		// Without a hospital, the doctor row only toasts.
		assertEquals("请先选择医院", lastToast());
		// Backing out of the hospital picker sets no hospital, so a second tap on the doctor row
		// starts nothing.
		openHospitals(publish).onBackPressed();
		tap(publish, R.id.publish_rl_doctor);
		assertNull(shadowOf(publish).getNextStartedActivity());
		done(publish, openHospitals(publish));
		SelectPublishDoctorActivity picker = pickDoctor(publish, 1);
		// The bar shows only the chosen hospital, the list holds two doctors plus the two extra
		// rows, and the request names hid=1.
		assertEquals("[重庆华美整形医院]", texts(picker.findViewById(R.id.Selection_Bar)).toString());
		assertEquals(2 + 2, ((AbsListView) picker.findViewById(R.id.list_questions)).getCount());
		assertTrue(server.lastCall("si.hospital.doctor").contains("hid=1"));
		// Row 1 of that hospital's doctors must come back as 陈伟.
		assertEquals("陈伟", text(publish, R.id.publish_et_doctor));
	}

	@Test
	public void doctorPickerAsksPagesFromOne() throws Exception {
		// Twenty-three copies of doctor 1 are added, with dids 100 through 122.
		for (int i = 0; i < 23; i++) {
			JsonObject more = server.find("doctors", "did", 1).deepCopy();
			more.addProperty("did", 100 + i);
			server.table("doctors").add(more);
		}
		PublishActivity publish = openPublish(startToMain(), R.id.publish_for_riji);
		done(publish, openHospitals(publish));
		tap(publish, R.id.publish_rl_doctor);
		AbsListView list = list(next(publish, SelectPublishDoctorActivity.class), R.id.list_questions, 20 + 2);
		// The trailing comma makes the match exact, so pageindex=10 or pageindex=12 would not
		// pass.
		assertTrue(server.lastCall("si.hospital.doctor").contains("pageindex=1,"));
		loadMore(list);
		waitFor(() -> list.getCount() == 25 + 2);
		assertTrue(server.lastCall("si.hospital.doctor").contains("pageindex=2,"));
	}

	@Test
	public void albumStopsAtNinePicturesAndPublishKeepsNine() throws Exception {
		PublishActivity publish = openPublish(startToMain(), R.id.publish_for_wenda);
		// Eight photos are added first, and the album is then reopened with those eight carried
		// into it.
		addPhotos(publish, 8);
		SelectPictureActivity album = openAlbum(publish);
		AbsListView images = list(album, R.id.gv_images, 11);
		// The photos held open ticked and count toward the cap.
		assertEquals("完成(8)", text(album, R.id.titlebar_btn_right));
		// Cell 8 is the eighth picture, since cell 0 is the camera, and its tick image must be
		// set.
		assertNotNull(((ImageView) images.getChildAt(8).findViewById(R.id.iv_select_image)).getDrawable());
		// Ticking cells 9 and 10 tries for ten pictures: the ninth is accepted and the tenth is
		// refused with the cap toast.
		for (int i = 9; i <= 10; i++) {
			clickItem(images, i);
		}
		assertEquals("最多只能选择9张图片", lastToast());
		assertEquals("完成(9)", text(album, R.id.titlebar_btn_right));
		done(publish, album);
		// Ten cells: nine photos plus the add cell.
		assertEquals(10, photoGrid(publish).getCount());
		// The add cell is hidden at nine photos, its ✕ with it.
		waitFor(() -> photoGrid(publish).getChildCount() == 10);
		assertEquals(View.GONE, photoGrid(publish).getChildAt(9).findViewById(R.id.iv_post_delete).getVisibility());
		// Deleting one shows the add cell again, in whichever cell the grid reuses for it.
		for (int left = 8; left >= 7; left--) {
			photoGrid(publish).getChildAt(0).findViewById(R.id.iv_post_delete).performClick();
			int cells = left + 1;
			waitFor(() -> photoGrid(publish).getChildCount() == cells);
			for (int i = 0; i < cells; i++) {
				assertEquals(View.VISIBLE, photoGrid(publish).getChildAt(i).findViewById(R.id.iv_postGridItem).getVisibility());
			}
		}
		// From seven photos, adding two reaches nine. Adding one more must be refused with a
		// differently worded cap toast, and the grid stays at ten cells.
		addPhotos(publish, 2);
		addPhotos(publish, 1);
		assertEquals("最多选择9张图片", lastToast());
		assertEquals(10, photoGrid(publish).getCount());
	}

	@Test
	public void aCameraShotThatDoesNotDecodeIsLeftOutOfThePost() throws Exception {
		// Robolectric otherwise decodes any bytes as an image; turning that off makes the three
		// bytes written below fail to decode.
		org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device
		PublishActivity publish = openPublish(startToMain(), R.id.publish_for_wenda);
		type(publish, R.id.publish_et_enter_title, "术后多久能化妆");
		type(publish, R.id.publih_et_description, "想知道");
		addCell(publish, R.id.item_popupwindows_camera);
		Intent capture = shadowOf(publish).getNextStartedActivity();
		File shot = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		shot.getParentFile().mkdirs();
		java.nio.file.Files.write(shot.toPath(), new byte[] { 1, 2, 3 });
		shadowOf(publish).receiveResult(capture, Activity.RESULT_OK, null);
		addPhotos(publish, 1);
		submit(publish);
		// Only the album picture is uploaded, so the stored pictures string has one key.
		assertEquals(1, last(server.rows("questions")).get("pictures").getAsString().split(",").length);
	}

	@Test
	public void failedUploadKeepsTheScreenAndLetsTheUserRetry() throws Exception {
		PublishActivity publish = openPublish(startToMain(), R.id.publish_for_riji);
		type(publish, R.id.publih_et_description, "消肿了");
		tap(publish, R.id.titlebar_btn_right);
		// Submitting with no title is refused with a toast asking for one.
		assertEquals("请输入标题，会更醒目", lastToast());
		type(publish, R.id.publish_et_enter_title, "术后");
		// With the proxy port set to 1, the test expects a network-failure toast, an unfinished
		// screen, a still-clickable button and no publishcase call on the server.
		System.setProperty("http.proxyPort", "1");
		tap(publish, R.id.titlebar_btn_right);
		waitFor(() -> toastShown("网络连接失败，请稍后再试"));
		assertFalse(publish.isFinishing());
		assertTrue(publish.findViewById(R.id.titlebar_btn_right).isClickable());
		assertNull(server.lastCall("si.user.publishcase"));
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// Restoring server.port() and submitting from the same screen must then succeed.
		submit(publish);
	}
}
