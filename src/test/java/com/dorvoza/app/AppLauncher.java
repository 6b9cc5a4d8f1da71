/*
 * Finds the launcher activity through the package manager and launches it with that intent. It
 * then runs four seconds of app time, follows every activity the front screen starts, and prints
 * what ends up in front. screenshot draws the window's decor view into an ARGB bitmap and writes
 * it as a full-quality PNG, so the screen can be seen without a device.
 */
package com.dorvoza.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts the API stand-in, then the app from the manifest's launcher
 * activity as a device would, lets the start screen's delay pass, follows the screens it opens,
 * saves a PNG of the front screen under target/screens/ and prints the front activity and its texts.
 * Left out of the plain test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity front = launch(cls, launch);
		screenshot(front, "1-start");
		// 40 steps of 100 ms move the app clock 4000 ms, past the start screen's delay. The real
		// sleeps between idles give background replies time to arrive.
		for (int i = 0; i < 40; i++) {
			advance(100);
			waitFor(() -> true);
			Thread.sleep(20);
		}
		Intent next = shadowOf(front).getNextStartedActivity();
		// Each screen launched here may start another, and the loop ends at the first one that
		// starts nothing.
		while (next != null) {
			front = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
			waitFor(() -> true);
			next = shadowOf(front).getNextStartedActivity();
		}
		Thread.sleep(300);
		waitFor(() -> true);
		File png = screenshot(front, "2-front");
		System.out.println("Front activity: " + front.getClass().getName());
		System.out.println("Texts: " + texts(front.getWindow().getDecorView()));
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	static File screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A window that has not been laid out has no size, so it falls back to 480 × 800.
		int w = root.getWidth() > 0 ? root.getWidth() : 480;
		int h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		// A PNG of the same name from an earlier run is overwritten.
		File file = new File(dir, name + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
