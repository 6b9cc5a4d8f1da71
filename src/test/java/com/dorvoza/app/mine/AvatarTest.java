/*
 * Drives the avatar change from the mine tab under Robolectric. Taps on the screen open the picker
 * popup. The test then plays the system's part by answering the pick, camera and crop requests the
 * app starts with made-up results. pick and cropAlbumPicture are shared steps that read the shadow
 * activity's queue of started-for-result intents in order, so each call takes the request the
 * previous step caused. Results are checked through the toast, the avatar view, SystemSettings and
 * the bytes the test server serves back.
 */
package com.dorvoza.app.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.PopupWindow;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.model.Client;
import com.dorvoza.app.model.JsonResult;
import com.dorvoza.app.parser.ClientJsonParser;
import com.dorvoza.app.util.CacheCleaner;
import com.dorvoza.app.util.SystemSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

public class AvatarTest extends AppTestBase {

	/** Taps the avatar's camera icon and one button of the picker popup; returns the request it started. */
	static IntentForResult pick(MainActivity main, int button) {
		// Clearing first makes the request returned below the one this tap started, not one left
		// from login or an earlier pick.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.takePic).performClick();
		// The latest popup is tracked on the application shadow, so this finds the picker only
		// while it is the popup shown most recently.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(button).performClick();
		// Tapping a choice must also dismiss the popup; a window left open fails the test here.
		assertFalse(popup.isShowing());
		// Null when the tap started nothing for a result, so callers that use the returned request
		// fail on it.
		return shadowOf(main).getNextStartedActivityForResult();
	}

	@Test
	public void albumPictureIsCroppedSavedUploadedAndServedBack() throws Exception {
		MainActivity main = logIn(startToMain(), "13800000001", "password1");
		android.widget.ImageView avatar = (android.widget.ImageView) main.findViewById(R.id.civHeadClientImg);
		// Waits for the first loaded avatar, so the pixel check below reads the picture set after
		// the upload rather than racing that first load.
		waitFor(() -> avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); // the old avatar
		cropAlbumPicture(main);
		waitFor(() -> toastShown("上传头像成功"));
		// 0xFFCC3366 is the fill cropAlbumPicture gives its 250×250 crop, and pixel (9, 9) lies
		// inside it, so the view shows the cropped bitmap itself.
		assertEquals(0xFFCC3366, ((android.graphics.drawable.BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(9, 9));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		String saved = SystemSettings.getInstance().getHeadImg(main);
		// The saved path is also the assertion message, so a failure shows where the JPEG was
		// written.
		assertTrue(saved, saved.startsWith(CacheCleaner.cachePath) && saved.endsWith(".jpg"));
		byte[] jpeg = Files.readAllBytes(new File(saved).toPath());
		// User 1's record is read back through the app's own parser, so the head image path is the
		// one the server stored.
		Client me = new ClientJsonParser().fetchClient(new JsonResult(), 1);
		// The stored path is fetched from the image host, and its bytes must equal the local
		// file's byte for byte, so the upload sent exactly the saved JPEG.
		try (InputStream in = new URL("http://img.example" + me.getHeadImg()).openStream()) {
			assertArrayEquals(jpeg, readAll(in));
		}
	}

	@Test
	public void uploadEndingAfterTheMainScreenHasGoneStillKeepsTheAvatar() throws Exception {
		MainActivity main = logIn(startToMain(), "13800000001", "password1");
		// Replies to si.user.editinfo are held until this latch counts down, which keeps the
		// upload pending while the main screen is destroyed.
		CountDownLatch upload = holdReplies("si.user.editinfo");
		cropAlbumPicture(main);
		destroy(main);
		// Released only after destroy, so the reply arrives with no live main screen; the toast
		// and the stored .jpg path show it is still handled.
		upload.countDown();
		waitFor(() -> toastShown("上传头像成功"));
		assertTrue(SystemSettings.getInstance().getHeadImg(main).endsWith(".jpg"));
	}

	/** Picks an album picture and answers the crop it asks for with a 250×250 picture. */
	static void cropAlbumPicture(MainActivity main) {
		IntentForResult album = pick(main, R.id.item_popupwindows_Photo);
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		// A made-up media URI; the test only needs the crop request to be made on it.
		Uri picture = Uri.parse("content://media/external/images/media/7");
		// Answering the pick must make the app start the crop at once, which the next line reads.
		shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picture));
		IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(picture, crop.intent.getData());
		// The crop answer carries the bitmap in the "data" extra; its size and colour are what the
		// first test checks on the avatar view.
		Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(0xFFCC3366);
		shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
	}

	@Test
	public void cameraAnswerIsCroppedOnlyWhenAPhotoWasTaken() throws Exception {
		// Set before the screen starts, so the camera choice runs with external storage reported
		// as mounted.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		MainActivity main = logIn(startToMain(), "13800000001", "password1");
		IntentForResult camera = pick(main, R.id.item_popupwindows_camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// A cancelled capture with no data must start nothing: the crop step is skipped.
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
		assertEquals(null, shadowOf(main).getNextStartedActivityForResult());

		camera = pick(main, R.id.item_popupwindows_camera);
		// The camera was told to write to EXTRA_OUTPUT, so a RESULT_OK with null data must still
		// crop that URI.
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
		IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(photo, crop.intent.getData());

		// The system makes the main screen anew while the camera runs; the answer goes to the new one.
		camera = pick(main, R.id.item_popupwindows_camera);
		// Saving state and destroying stands in for the system ending the activity; rebuilding
		// from the same intent and bundle gives a fresh instance.
		Bundle state = new Bundle();
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnSaveInstanceState(main, state);
		destroy(main);
		MainActivity again = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
		// onActivityResult is protected, so reflection calls it on the new instance with the first
		// instance's request code; getting the same photo URI back means that URI lives in the
		// saved state.
		ReflectionHelpers.callInstanceMethod(FragmentActivity.class, again, "onActivityResult", ClassParameter.from(int.class, camera.requestCode),
				ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
		assertEquals(photo, shadowOf(again).getNextStartedActivityForResult().intent.getData());
	}

	static byte[] readAll(InputStream in) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Stops on any read below 1, which for a non-empty buffer means the end of the stream
		// (-1).
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}
}
