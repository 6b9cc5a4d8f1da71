/*
 * Each account job is run through the real screens after startToMain, and its effect is checked in
 * the server's tables and in the app's stored session. The step helpers at the end reach the
 * login, register, change-password and log-out screens through the mine tab. They pop each started
 * screen with next and call resumed on the main screen when it comes back to the front. The
 * lookups read server rows by key under the server's db lock.
 */
package com.dorvoza.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.SelectProjectActivity;
import com.dorvoza.app.activity.StartActivity;
import com.dorvoza.app.activity.UpdatePwdActivity;
import com.dorvoza.app.main.mine.FindPwdActivity;
import com.dorvoza.app.main.mine.LoginActivity;
import com.dorvoza.app.main.mine.RegisterActivity;
import com.dorvoza.app.main.mine.SystemSetting;
import com.dorvoza.app.main.mine.UpdateMineInfo;
import com.dorvoza.app.util.CurrentClient;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.server.ApiServer;
import com.google.gson.JsonObject;
import com.mechat.mechatlibrary.q;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The account jobs, each run from the app's start against the API stand-in. */
public class AccountJobsTest extends AppTestBase {

	/**
	 * Logging in with this phone and password1 gives current id 1, the user the tests log in as.
	 */
	static final String PHONE = "13800000001";

	@Test
	public void passwordLogInStoresTheUserConnectsImAndShowsThemOnTheMineTab() throws Exception {
		MainActivity main = logIn(startToMain(), PHONE, "password1");
		assertEquals(1, SystemSettings.getInstance().getCurrentId(RuntimeEnvironment.getApplication()));
		assertEquals(PHONE, CurrentClient.client.getTel());
		// A stored token for user 1 that equals the last connect token shows the IM connection
		// used the server's token.
		waitFor(() -> token(1) != null && token(1).equals(RongIM.lastConnectToken));
		assertTrue(texts(main.findViewById(R.id.frame_content)).contains("小美"));
		assertTrue(texts(main.findViewById(R.id.frame_content)).contains("修改资料"));
		// The password is not kept in the saved settings.
		assertFalse(main.getSharedPreferences("system_setting", android.content.Context.MODE_PRIVATE).getAll().containsValue("password1"));
	}

	@Test
	public void qqLogInCreatesTheUserOnFirstUseAndPassesTheQqIdOn() throws Exception {
		MainActivity main = startToMain();
		LoginActivity login = openLogin(main);
		login.findViewById(R.id.btnQQ).performClick();
		waitFor(login::isFinishing);
		// After a first QQ log-in the server holds a user row with logintype 1, its cid becomes
		// the current id and its nickname shows on the mine tab.
		JsonObject user = user("logintype", "1");
		assertTrue(user.get("openid").getAsString().startsWith("QQ_"));
		assertEquals(user.get("cid").getAsInt(), SystemSettings.getInstance().getCurrentId(main));
		assertTrue(texts(resumed(main).findViewById(R.id.frame_content)).contains(user.get("nickname").getAsString()));
		main.findViewById(R.id.rbConsultation).performClick();
		assertEquals(user.get("openid").getAsString(), q.userInfo.get("QQ"));

		// With an avatar on the server, the next QQ log-in shows it on the mine tab.
		user.addProperty("headimg", "qq7.jpg");
		// Images are held before the next log-in so the head image view keeps the address it was
		// given.
		holdImages();
		logOut(main);
		LoginActivity again = openLogin(main);
		again.findViewById(R.id.btnQQ).performClick();
		waitFor(again::isFinishing);
		resumed(main);
		assertEquals("http://img.example/Picture/Client/Default/qq7.jpg", shownImage(main.findViewById(R.id.civHeadClientImg)));
	}

	@Test
	public void registerThenLogInWithTheSentPassword() throws Exception {
		MainActivity main = startToMain();
		LoginActivity login = openLogin(main);
		RegisterActivity register = openRegister(login, "13900000009");
		((TextView) register.findViewById(R.id.etCode)).setText(code("13900000009"));
		register.findViewById(R.id.titlebar_btn_right).performClick();
		// The dialog's negative button is pressed, after which both the register and login screens
		// finish.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> register.isFinishing() && login.isFinishing());
		JsonObject user = user("tel", "13900000009");
		assertTrue(texts(resumed(main).findViewById(R.id.frame_content)).contains(user.get("nickname").getAsString()));
		logOut(main);
		// The server's stored pwd for the new phone is used to log in.
		logIn(main, "13900000009", user.get("pwd").getAsString());
		assertEquals(user.get("cid").getAsInt(), SystemSettings.getInstance().getCurrentId(main));
	}

	@Test
	public void findPasswordResetsItAndTheNextLogInAsksToChangeIt() throws Exception {
		LoginActivity login = openLogin(startToMain());
		login.findViewById(R.id.btnForget).performClick();
		FindPwdActivity find = next(login, FindPwdActivity.class);
		((TextView) find.findViewById(R.id.etAccountR)).setText(PHONE);
		// The error toast is the one for a wrong code.
		find.findViewById(R.id.titlebar_btn_right).performClick(); // no code asked for, none typed
		assertEquals(find.getString(R.string.verification_code_error_input_again), lastToast());
		find.findViewById(R.id.getTheCode).performClick();
		// A disabled getTheCode button and a stored code together show the request went through.
		waitFor(() -> code(PHONE) != null && !find.findViewById(R.id.getTheCode).isEnabled());
		((TextView) find.findViewById(R.id.etCode)).setText(code(PHONE));
		find.findViewById(R.id.titlebar_btn_right).performClick();
		waitFor(find::isFinishing);
		// Only the find-password screen closes, and the login screen stays open.
		assertFalse(login.isFinishing());
		String sent = user("tel", PHONE).get("pwd").getAsString();
		assertNotEquals("password1", sent);
		((TextView) login.findViewById(R.id.etAccount)).setText(PHONE);
		((TextView) login.findViewById(R.id.etPwd)).setText(sent);
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> SystemSettings.getInstance().isLogin(login));
		// Logging in with the reset password opens the change-password screen.
		next(login, UpdatePwdActivity.class);
	}

	@Test
	public void changePasswordThenOnlyTheNewOneLogsIn() throws Exception {
		MainActivity main = logIn(startToMain(), PHONE, "password1");
		UpdatePwdActivity update = openChangePassword(main);
		((TextView) update.findViewById(R.id.etOldPwd)).setText("password1");
		((TextView) update.findViewById(R.id.etReNewPwd)).setText("birch+8822 x");
		update.findViewById(R.id.titlebar_btn_right).performClick();
		waitFor(update::isFinishing);
		long running = volleyThreads();
		destroy(update);
		// Destroying the change-password screen is expected to end at least five Volley dispatcher
		// threads.
		waitFor(() -> volleyThreads() <= running - 5);
		logOut(resumed(main));
		LoginActivity login = openLogin(main);
		((TextView) login.findViewById(R.id.etAccount)).setText(PHONE);
		((TextView) login.findViewById(R.id.etPwd)).setText("password1");
		login.findViewById(R.id.btnLogin).performClick();
		// The old password is refused with a toast, and the login screen is closed by hand before
		// the helper opens a new one.
		waitFor(() -> toastShown("密码错误"));
		login.finish();
		logIn(main, PHONE, "birch+8822 x");
	}

	@Test
	public void mainScreenConnectsImOnStartForALoggedInUser() throws Exception {
		MainActivity main = startToMain();
		// The provider set at start gives nothing for user 1 before a log-in.
		RongIM.GetUserInfoProvider started = RongIM.userInfoProvider; // the one the app sets at its start
		assertNull(started.getUserInfo("1"));
		logIn(main, PHONE, "password1");
		waitFor(() -> token(1) != null && token(1).equals(RongIM.lastConnectToken));
		// Cleared so the later wait proves a fresh connect on the new start.
		RongIM.lastConnectToken = null;
		StartActivity start = launch(StartActivity.class);
		advance(3100);
		SelectProjectActivity select = next(start, SelectProjectActivity.class);
		select.findViewById(R.id.select_ok).performClick();
		next(select, MainActivity.class);
		waitFor(() -> token(1).equals(RongIM.lastConnectToken));
		// Both the current provider and the one captured at start answer only for the logged-in
		// user.
		assertEquals("小美", RongIM.userInfoProvider.getUserInfo("1").name);
		assertNull(RongIM.userInfoProvider.getUserInfo("2"));
		assertEquals("小美", started.getUserInfo("1").name);
		assertNull(started.getUserInfo("2"));
	}

	@Test
	public void logOutClearsTheSessionAndTheMineTabOffersLogInAgain() throws Exception {
		MainActivity main = logIn(startToMain(), PHONE, "password1");
		logOut(main);
		assertFalse(SystemSettings.getInstance().isLogin(main));
		// The mine tab offers the log-in text again and no longer shows the nickname.
		assertTrue(texts(main.findViewById(R.id.frame_content)).contains("登录"));
		assertFalse(texts(main.findViewById(R.id.frame_content)).contains("小美"));
	}

	// ---- steps ----

	static LoginActivity openLogin(MainActivity main) {
		main.findViewById(R.id.rbMine).performClick();
		advance(100);
		main.findViewById(R.id.loginOrChangePwd).performClick();
		return next(main, LoginActivity.class);
	}

	/** From the login screen to the register screen, with a code sent to the phone. */
	static RegisterActivity openRegister(LoginActivity login, String phone) throws Exception {
		// The title bar's right button opens the register screen. A disabled getTheCode button
		// shows the code request was made.
		login.findViewById(R.id.titlebar_btn_right).performClick();
		RegisterActivity register = next(login, RegisterActivity.class);
		((TextView) register.findViewById(R.id.etAccountR)).setText(phone);
		register.findViewById(R.id.getTheCode).performClick();
		waitFor(() -> !register.findViewById(R.id.getTheCode).isEnabled());
		return register;
	}

	/** 修改资料 on the mine tab, then its change-password row. */
	static UpdatePwdActivity openChangePassword(MainActivity main) {
		// loginOrChangePwd opens UpdateMineInfo here because the user is logged in.
		main.findViewById(R.id.loginOrChangePwd).performClick();
		UpdateMineInfo info = next(main, UpdateMineInfo.class);
		info.findViewById(R.id.rl_change_pwd).performClick();
		return next(info, UpdatePwdActivity.class);
	}

	static void logOut(MainActivity main) {
		// The system-setting screen's layout_tuichu logs out, and then the main screen is brought
		// back to the front.
		main.findViewById(R.id.layout_xitongsezhi).performClick();
		next(main, SystemSetting.class).findViewById(R.id.layout_tuichu).performClick();
		resumed(main);
	}

	static String code(ApiServer server, String phone) {
		// Null until a code has been stored for the phone.
		JsonObject row = find(server, "validcodes", "phone", phone);
		return row == null ? null : row.get("code").getAsString();
	}

	String token(int cid) {
		JsonObject row = server.find("tokens", "cid", cid);
		return row == null ? null : row.get("token").getAsString();
	}

	JsonObject user(String key, String value) {
		return find(server, "users", key, value);
	}

	String code(String phone) {
		return code(server, phone);
	}

	static JsonObject find(ApiServer server, String table, String key, String value) {
		// Values are compared through getAsString, so a numeric field matches its text form. The
		// first match is returned, or null if none. The scan holds server.db's lock throughout.
		synchronized (server.db) {
			for (JsonObject row : server.rows(table)) {
				if (row.has(key) && row.get(key).getAsString().equals(value)) {
					return row;
				}
			}
		}
		return null;
	}
}
