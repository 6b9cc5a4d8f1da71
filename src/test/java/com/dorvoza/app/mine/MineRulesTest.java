/*
 * Checks that the profile editor and the feedback dialog refuse empty input on the device: each
 * shows its prompt toast and stays open, and neither the edit-info call nor the feedback-add call
 * reaches the fake server.
 */
package com.dorvoza.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.main.mine.SystemSetting;
import com.dorvoza.app.main.mine.UpdateMineInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineRulesTest extends AppTestBase {

	@Test
	public void emptyNicknameAndEmptyFeedbackAreRefusedWithoutACall() throws Exception {
		MainActivity main = logIn(startToMain(), "13800000001", "password1");
		UpdateMineInfo edit = EditProfileTest.openEditor(main, "小美");
		((TextView) edit.findViewById(R.id.nickName)).setText("");
		edit.findViewById(R.id.titlebar_btn_right).performClick();
		assertEquals("请输入昵称", lastToast());
		assertTrue(!edit.isFinishing());

		main.findViewById(R.id.layout_xitongsezhi).performClick();
		SystemSetting settings = next(main, SystemSetting.class);
		settings.findViewById(R.id.layout_yijianfankui).performClick();
		Dialog feedback = ShadowDialog.getLatestDialog();
		feedback.findViewById(R.id.dialog_tv_submit).performClick();
		assertEquals("请输入评论内容", lastToast());
		assertTrue(feedback.isShowing());
		// Advancing 500 ms gives queued background work time to run. The two null lastCall checks
		// then show that no call was made, not merely that none has been made yet.
		advance(500);
		assertNull(server.lastCall("si.user.editinfo"));
		assertNull(server.lastCall("si.feedback.add"));
	}
}
