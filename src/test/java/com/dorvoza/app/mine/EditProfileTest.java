/*
 * Edits user 1's profile on UpdateMineInfo and checks the round trip. The edit must reach the
 * server's users table and SystemSettings, the main screen's name, and a reopened editor.
 * openEditor treats the nickname field showing the expected name as the sign that the profile has
 * loaded. fields reads five fields in a fixed order: nickname, user name, sex, place, signature.
 */
package com.dorvoza.app.mine;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.main.mine.UpdateMineInfo;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.citywheel.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class EditProfileTest extends AppTestBase {

	static UpdateMineInfo openEditor(MainActivity main, String nickname) throws Exception {
		main.findViewById(R.id.loginOrChangePwd).performClick();
		UpdateMineInfo edit = next(main, UpdateMineInfo.class);
		// The wait ends only on this exact name, so passing a stale nickname makes it never
		// succeed.
		waitFor(() -> text(edit, R.id.nickName).equals(nickname));
		return edit;
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static List<String> fields(UpdateMineInfo edit) {
		return Arrays.asList(text(edit, R.id.nickName), text(edit, R.id.userName), text(edit, R.id.sex),
				text(edit, R.id.place), text(edit, R.id.etSignature));
	}

	@Test
	public void editedProfileIsStoredAndShownOnReload() throws Exception {
		MainActivity main = logIn(startToMain(), "13800000001", "password1");
		UpdateMineInfo edit = openEditor(main, "小美");
		// Sex and place show display forms: the editor shows 女神 where the stored sex is 女, and
		// after the edit shows 男神 for a stored 男.
		assertEquals(Arrays.asList("小美", "张小美", "女神", "重庆", "爱美丽"), fields(edit));

		edit.findViewById(R.id.layout_wode_xingbie).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sex_tv_man).performClick();
		edit.findViewById(R.id.place).performClick();
		// The area wheels open only after si.common.arealist has been called and the dialog is
		// showing, so both are awaited.
		waitFor(() -> server.lastCall("si.common.arealist") != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog wheels = ShadowDialog.getLatestDialog();
		((WheelView) wheels.findViewById(R.id.wheel_province)).setCurrentItem(2);
		((WheelView) wheels.findViewById(R.id.wheel_city)).setCurrentItem(1);
		// The confirm button is found by its label among the dialog's touchable views.
		for (android.view.View v : wheels.getWindow().getDecorView().getTouchables()) {
			if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
				v.performClick();
			}
		}
		// Province item 2 with city item 1 gives this place, shown as province and city joined by
		// a middle dot.
		assertEquals("广东·深圳", text(edit, R.id.place));
		((TextView) edit.findViewById(R.id.nickName)).setText("美美");
		((TextView) edit.findViewById(R.id.etSignature)).setText("天天开心");
		edit.findViewById(R.id.titlebar_btn_right).performClick();
		waitFor(edit::isFinishing);

		JsonObject user = server.find("users", "cid", 1);
		// The server stores sex as 男, the area as aid 201, and areaname as the city alone, while
		// SystemSettings keeps province·city.
		assertEquals("美美 张小美 男 201 深圳 天天开心", user.get("nickname").getAsString() + " " + user.get("cname").getAsString() + " "
				+ user.get("sex").getAsString() + " " + user.get("aid") + " " + user.get("areaname").getAsString() + " "
				+ user.get("signature").getAsString());
		assertEquals("广东·深圳", SystemSettings.getInstance().getAreaName(main));
		// Resuming the main screen makes it show the new nickname.
		resumed(main);
		assertEquals("美美", text(main, R.id.tvName));
		// The reopened editor shows the city alone for place, as stored on the server.
		assertEquals(Arrays.asList("美美", "张小美", "男神", "深圳", "天天开心"), fields(openEditor(main, "美美")));
	}
}
