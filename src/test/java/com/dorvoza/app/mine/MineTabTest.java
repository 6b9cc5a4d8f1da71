/*
 * Drives the main screen's mine tab in both login states. Logged out, the header offers login,
 * each row and the top bar start their own screen, and the messages row only shows a login toast.
 * Logged in, the header shows the fake server's user and the messages row opens a conversation
 * list. That opening is counted through RongIM.conversationListStarts.
 */
package com.dorvoza.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.main.mine.ChangeSkinActivity;
import com.dorvoza.app.main.mine.LoginActivity;
import com.dorvoza.app.main.mine.MineCollection;
import com.dorvoza.app.main.mine.MineFriend;
import com.dorvoza.app.main.mine.MineOrder;
import com.dorvoza.app.main.mine.MinePartake;
import com.dorvoza.app.main.mine.MinePublish;
import com.dorvoza.app.main.mine.SystemSetting;

import io.rong.imkit.RongIM;

import org.junit.Test;

public class MineTabTest extends AppTestBase {

	@Test
	public void loggedOutTabOffersLoginAndRowsOpenTheirScreens() throws Exception {
		MainActivity main = startToMain();
		main.findViewById(R.id.rbMine).performClick();
		advance(100);
		assertTrue(texts(main.findViewById(R.id.topofmine)).contains("登录"));
		// rows and screens are parallel arrays, and a click on rows[i] must start screens[i], so a
		// new row needs its screen at the same index. The last pair shows that the top bar opens
		// the skin picker.
		int[] rows = { R.id.loginOrChangePwd, R.id.layout_wode_fabiao, R.id.layout_wode_yuyue, R.id.layout_wode_haoyou,
				R.id.layout_wode_shoucang, R.id.layout_wode_canyu, R.id.layout_xitongsezhi, R.id.topofmine };
		Class<?>[] screens = { LoginActivity.class, MinePublish.class, MineOrder.class, MineFriend.class,
				MineCollection.class, MinePartake.class, SystemSetting.class, ChangeSkinActivity.class };
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each iteration sees only
			// the start caused by its own click.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		int lists = RongIM.conversationListStarts;
		main.findViewById(R.id.layout_wode_xiaoxi).performClick();
		assertEquals("请登录之后尝试", lastToast());
		// An unchanged counter shows that no conversation list was started for the logged-out
		// user.
		assertEquals(lists, RongIM.conversationListStarts);
	}

	@Test
	public void loggedInTabShowsUserAndOpensMessages() throws Exception {
		MainActivity main = logIn(startToMain(), "13800000001", "password1");
		assertEquals("小美", ((TextView) main.findViewById(R.id.tvName)).getText().toString());
		assertEquals("修改资料", ((TextView) main.findViewById(R.id.loginOrChangePwd)).getText().toString());
		ImageView sex = (ImageView) main.findViewById(R.id.tvSex);
		// The sex icon is compared by the drawable resource its background was created from.
		assertEquals(R.drawable.nv, shadowOf(sex.getBackground()).getCreatedFromResId());
		ImageView avatar = (ImageView) main.findViewById(R.id.civHeadClientImg);
		// The avatar loads asynchronously, so the test polls until the image view holds a
		// BitmapDrawable.
		waitFor(() -> avatar.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		int lists = RongIM.conversationListStarts;
		main.findViewById(R.id.layout_wode_xiaoxi).performClick();
		assertEquals(lists + 1, RongIM.conversationListStarts);
	}
}
