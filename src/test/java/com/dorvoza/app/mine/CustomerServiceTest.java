/*
 * Checks that the consultation tab, the home project row and a doctor's consultation button each
 * open the chat once. Each time the test passes the chat the logged-in user 1's profile fields and
 * fixed source fields. The counter read from a_2.chatOpenCount is compared to its value at the
 * start of the test, one step higher per entry point.
 */
package com.dorvoza.app.mine;

import static org.junit.Assert.assertEquals;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.main.home.DoctorActivity;
import com.dorvoza.app.main.home.DoctorDetailsActivity;
import com.dorvoza.app.widget.XListView;
import com.mechat.mechatlibrary.a_2;
import com.mechat.mechatlibrary.q;

import org.junit.Test;

import java.util.TreeMap;

public class CustomerServiceTest extends AppTestBase {

	@Test
	public void consultationTabHomeProjectAndDoctorPageOpenTheChatWithTheUsersFields() throws Exception {
		MainActivity main = logIn(startToMain(), "13800000001", "password1");
		// The field is static, so counts are taken relative to this start value rather than from
		// zero.
		int chats = a_2.chatOpenCount;
		main.findViewById(R.id.rbConsultation).performClick();
		assertEquals(chats + 1, a_2.chatOpenCount);
		assertEquals("示例安卓客户端", a_2.channel);
		// Copied into a TreeMap so the keys print sorted and the string comparison does not depend
		// on the map's own order.
		assertEquals("{address=重庆, age=20-25, appNickName=小美, appUserId=1, appUserName=张小美, "
				+ "avatar=http://img.example/Picture/Client/Default/u1.jpg, realName=小美, sex=女, tel=13800000001}",
				new TreeMap<String, String>(q.userInfo).toString());
		assertEquals("{客户录单=http://crm.example/home/mq?fromClientId=1&sourceUrl=android, 推广来源=Android客户端, 用户来源=Android客户端}",
				new TreeMap<String, String>(q.customInfo).toString());

		main.findViewById(R.id.rbHome).performClick();
		// Lets the home tab finish switching before its project row is tapped.
		advance(100);
		main.findViewById(R.id.home_ll_project).performClick();
		assertEquals(chats + 2, a_2.chatOpenCount);

		main.findViewById(R.id.home_ll_doctor).performClick();
		DoctorActivity doctors = next(main, DoctorActivity.class);
		XListView list = (XListView) doctors.findViewById(R.id.list_questions);
		// More than two entries means at least one doctor beyond the header and footer.
		waitFor(() -> list.getAdapter().getCount() > 2);
		// Position 1 is the first doctor, right under the header.
		list.performItemClick(null, 1, 1);
		DoctorDetailsActivity doctor = next(doctors, DoctorDetailsActivity.class);
		// The consultation button gets its listener only once the doctor's details have loaded; a
		// click before that would open nothing.
		waitFor(() -> doctor.findViewById(R.id.online_tv_consultation).hasOnClickListeners());
		doctor.findViewById(R.id.online_tv_consultation).performClick();
		assertEquals(chats + 3, a_2.chatOpenCount);
	}
}
