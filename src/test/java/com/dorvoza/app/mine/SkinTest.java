/*
 * Checks that a picked skin changes the mine tab's top bar at once and is saved as skin_type in
 * the system_setting preferences. It also checks that the skin is shown again after a fresh start
 * through the start and project selection screens. Picking image2 gives topformine and stores 1;
 * picking image1 afterwards gives topformine1.
 */
package com.dorvoza.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.SelectProjectActivity;
import com.dorvoza.app.activity.StartActivity;
import com.dorvoza.app.main.mine.ChangeSkinActivity;

import org.junit.Test;

public class SkinTest extends AppTestBase {

	@Test
	public void pickedSkinSetsTheMineTopBarAndIsKept() throws Exception {
		MainActivity main = startToMain();
		main.findViewById(R.id.rbMine).performClick();
		advance(100);
		main.findViewById(R.id.topofmine).performClick();
		ChangeSkinActivity skin = next(main, ChangeSkinActivity.class);
		skin.findViewById(R.id.image2).performClick();
		// The skin screen must finish on the tap itself, with no confirm step.
		assertTrue(skin.isFinishing());
		assertEquals(R.drawable.topformine, shadowOf(main.findViewById(R.id.topofmine).getBackground()).getCreatedFromResId());
		assertEquals(1, main.getSharedPreferences("system_setting", Context.MODE_PRIVATE).getInt("skin_type", 0));
		// A new start shows the saved skin on the mine tab's top bar.
		StartActivity start = launch(StartActivity.class);
		// The 3100 ms advance must cover the start screen's wait before it starts
		// SelectProjectActivity, which next then picks up.
		advance(3100);
		MainActivity again = next(next(start, SelectProjectActivity.class), MainActivity.class);
		again.findViewById(R.id.rbMine).performClick();
		advance(100);
		assertEquals(R.drawable.topformine, shadowOf(again.findViewById(R.id.topofmine).getBackground()).getCreatedFromResId());

		again.findViewById(R.id.topofmine).performClick();
		next(again, ChangeSkinActivity.class).findViewById(R.id.image1).performClick();
		assertEquals(R.drawable.topformine1, shadowOf(again.findViewById(R.id.topofmine).getBackground()).getCreatedFromResId());
	}
}
