package com.dorvoza.app.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.UserIndexActivity;
import com.dorvoza.app.main.home.QuestionsOrDiaryDetailActivity;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.app.widget.XListView;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The user page opened from a diary author's avatar. */
public class UserIndexTest extends AppTestBase {

	@Test
	public void authorPageShowsProfileAndPostsFollowsAndChatsOnceLoggedIn() throws Exception {
		holdImages();
		MainActivity main = startToMain();
		QuestionsOrDiaryDetailActivity detail = openFromHome(main, R.id.new_case_layout);
		detail.findViewById(R.id.answer_civ_img).performClick();
		UserIndexActivity page = next(detail, UserIndexActivity.class);
		TextView name = (TextView) page.findViewById(R.id.tvNameuser);
		waitFor(() -> "大丽".equals(name.getText().toString()));
		assertEquals("http://img.clinic.example/Picture/Client/Default/u2.jpg", shownImage(page.findViewById(R.id.civHeadClientImguser)));

		ViewPager pager = (ViewPager) page.findViewById(R.id.userindex_viewpager);
		XListView diaries = (XListView) DoctorHospitalDetailTest.onPage(pager, R.id.id_stickynavlayout_innerscrollview,
				v -> texts(v).contains("注射美容日记第23篇"));
		assertEquals(14, diaries.getAdapter().getCount());
		page.findViewById(R.id.rb_userindexask).performClick();
		assertEquals(1, pager.getCurrentItem());
		XListView questions = (XListView) DoctorHospitalDetailTest.onPage(pager, R.id.id_stickynavlayout_innerscrollview,
				v -> texts(v).contains("注射美容的问题23"));
		assertEquals(14, questions.getAdapter().getCount());
		// Question 23 has a picture, question 21 none.
		assertEquals(View.VISIBLE, DoctorHospitalDetailTest.row(questions, 1).findViewById(R.id.my_list_item_gv_img).getVisibility());
		assertEquals(View.GONE, DoctorHospitalDetailTest.row(questions, 2).findViewById(R.id.my_list_item_gv_img).getVisibility());

		int me = SystemSettings.getInstance().getCurrentId(RuntimeEnvironment.getApplication());
		page.findViewById(R.id.guanzhu).performClick();
		waitFor(() -> server.find("follows", "fid", 2) != null);
		assertEquals(me, server.find("follows", "fid", 2).get("cid").getAsInt());
		waitFor(() -> toastShown(page.getString(R.string.operate_success)));

		int chats = RongIM.privateChats.size();
		page.findViewById(R.id.talkwith).performClick();
		assertEquals("请登录之后尝试", lastToast());
		logIn(main, "13800000001", "password1");
		page.findViewById(R.id.talkwith).performClick();
		assertEquals(chats + 1, RongIM.privateChats.size());
		RongIM.PrivateChat chat = RongIM.privateChats.get(chats);
		assertEquals("2", chat.targetId);
		assertEquals("大丽", chat.title);
		assertEquals("大丽", chat.targetInfo.name);
		assertNull(RongIM.userInfoProvider.getUserInfo("1")); // the user's own messages are not shown as 大丽's
	}
}
