/*
 * Walks the system settings screen from a fresh start. It checks the version label, following an
 * account through ShareSDK's Platform, the rating intent, the feedback dialog and cache clearing.
 * openSettings switches to the mine tab, lets it settle, and returns the SystemSetting activity
 * started from the settings row.
 */
package com.dorvoza.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.main.mine.SystemSetting;
import com.dorvoza.app.util.CacheCleaner;

import cn.sharesdk.framework.Platform;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

public class SettingsTest extends AppTestBase {

	static SystemSetting openSettings(MainActivity main) {
		main.findViewById(R.id.rbMine).performClick();
		// The 100 ms advance lets the tab switch finish before the settings row is looked up and
		// clicked.
		advance(100);
		main.findViewById(R.id.layout_xitongsezhi).performClick();
		return next(main, SystemSetting.class);
	}

	@Test
	public void settingsShowVersionFollowWeiboRateSendFeedbackAndClearCache() throws Exception {
		SystemSetting settings = openSettings(startToMain());
		assertEquals("当前版本 1.0", ((TextView) settings.findViewById(R.id.theRightVc)).getText().toString());

		int follows = Platform.followedFriends.size();
		settings.findViewById(R.id.layout_guanzhu_weibo).performClick();
		// The first follow completes asynchronously, so the test waits for its success toast. The
		// second tap must only toast that the account is already followed, leaving exactly one new
		// entry in Platform.followedFriends.
		waitFor(() -> toastShown("关注成功"));
		settings.findViewById(R.id.layout_guanzhu_weibo).performClick();
		assertEquals("已经关注新浪微博", lastToast());
		assertEquals(follows + 1, Platform.followedFriends.size());
		assertEquals("示例品牌网", Platform.followedFriends.get(follows));

		settings.findViewById(R.id.layout_women_pingfen).performClick();
		Intent market = shadowOf(settings).getNextStartedActivity();
		// Action and data are joined into one string, so a single assertion checks both the VIEW
		// action and the market details URI for the app's package.
		assertEquals(Intent.ACTION_VIEW + " market://details?id=com.dorvoza.app", market.getAction() + " " + market.getData());

		settings.findViewById(R.id.layout_yijianfankui).performClick();
		Dialog feedback = ShadowDialog.getLatestDialog();
		((TextView) feedback.findViewById(R.id.dialog_et_content)).setText("希望增加夜间模式&更多案例");
		feedback.findViewById(R.id.dialog_tv_submit).performClick();
		waitFor(() -> !feedback.isShowing());
		assertEquals("感谢您的反馈", lastToast());
		// The server's feedback table must hold exactly one row, with the content sent verbatim
		// (ampersand included) and sourcetype 2.
		assertEquals("[{\"content\":\"希望增加夜间模式&更多案例\",\"sourcetype\":2}]", server.table("feedback").toString());

		// A file placed in CacheCleaner.cachePath before the clear must be gone after 2000 ms of
		// advanced time, and the done toast must follow.
		File old = new File(CacheCleaner.cachePath, "20260101000000000.jpg");
		old.getParentFile().mkdirs();
		Files.write(old.toPath(), new byte[] { 1, 2, 3 });
		settings.findViewById(R.id.layout_qingkong_bendi).performClick();
		advance(2000);
		assertFalse(old.exists());
		assertEquals("缓存已清除", lastToast());
	}
}
