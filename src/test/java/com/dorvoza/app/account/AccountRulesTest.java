/*
 * Drives the login, register, change-password and third-party login screens from the main
 * activity, and checks that bad input is refused on the device before any request is sent. It also
 * checks that server refusals, unreadable replies and an unreachable host end up as toasts or
 * hidden loading dialogs. Each test starts from startToMain and opens its screen through the
 * AccountJobsTest helpers. It then reads server.lastCall to prove which requests were or were not
 * logged by the fake ApiServer. The shared loadingHides helper is meant to run right after the
 * click that showed a loading dialog.
 */
package com.dorvoza.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.dorvoza.app.AppTestBase;
import com.dorvoza.app.MainActivity;
import com.dorvoza.app.R;
import com.dorvoza.app.activity.UpdatePwdActivity;
import com.dorvoza.app.main.mine.FindPwdActivity;
import com.dorvoza.app.main.mine.LoginActivity;
import com.dorvoza.app.main.mine.RegisterActivity;
import com.dorvoza.app.main.mine.UpdateMineInfo;
import com.dorvoza.app.util.SystemSettings;
import com.dorvoza.server.ApiServer;
import com.google.gson.JsonObject;
import com.mechat.mechatlibrary.q;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The checks and branches the account jobs rest on. */
public class AccountRulesTest extends AppTestBase {

	@Test
	public void logInRefusesBadInputAndShowsTheServersMessage() throws Exception {
		LoginActivity login = AccountJobsTest.openLogin(startToMain());
		TextView phone = (TextView) login.findViewById(R.id.etAccount);
		TextView pwd = (TextView) login.findViewById(R.id.etPwd);
		// Each row holds a phone, a password and the toast expected. An empty phone and a number
		// starting with 12 both get the same phone message, and an empty password gets the string
		// resource.
		String[][] cases = { { "", "password1", "请输入正确的手机号哦" }, { "12800000001", "password1", "请输入正确的手机号哦" },
				{ "13800000001", "", login.getString(R.string.enter_the_password) } };
		for (String[] c : cases) {
			phone.setText(c[0]);
			pwd.setText(c[1]);
			login.findViewById(R.id.btnLogin).performClick();
			// The toast is read straight after the click, with no waiting, so each refusal must
			// happen on the main thread before any request.
			assertEquals(c[2], lastToast());
		}
		// None of the three refused clicks may have logged a login request.
		assertNull(server.lastCall("si.user.userlogin"));
		// The phone field still holds the last case's valid number, so only the password changes
		// and this time the request is sent.
		pwd.setText("password2");
		login.findViewById(R.id.btnLogin).performClick();
		waitFor(() -> toastShown("密码错误"));
		// A refused login leaves the user logged out and the login screen open.
		assertFalse(SystemSettings.getInstance().isLogin(login) || login.isFinishing());
	}

	@Test
	public void registerRefusesBadPhonesAndCodesAndTheCodeExpiresAfterSixtySeconds() throws Exception {
		LoginActivity login = AccountJobsTest.openLogin(startToMain());
		login.findViewById(R.id.titlebar_btn_right).performClick();
		RegisterActivity register = next(login, RegisterActivity.class);
		((TextView) register.findViewById(R.id.etAccountR)).setText("1390000000");
		register.findViewById(R.id.getTheCode).performClick();
		assertEquals(register.getString(R.string.show_error_num), lastToast());
		assertNull(server.lastCall("si.common.validcode"));
		// With a valid number the code is requested and the button starts its countdown, first
		// showing 59 seconds.
		register = AccountJobsTest.openRegister(login, "13800000002");
		TextView button = (TextView) register.findViewById(R.id.getTheCode);
		assertEquals("59" + register.getString(R.string.seconds_can_re_obtain), button.getText().toString());
		// Submitting with no code and then with a one-digit wrong code is refused on the device,
		// with different messages.
		register.findViewById(R.id.titlebar_btn_right).performClick();
		assertEquals(register.getString(R.string.verification_code_empty), lastToast());
		((TextView) register.findViewById(R.id.etCode)).setText("1");
		register.findViewById(R.id.titlebar_btn_right).performClick();
		assertEquals(register.getString(R.string.verification_code_error), lastToast());
		advance(62000); // each one-second tick runs a few ms late under the test looper
		// Once the countdown ends, the button can be tapped again and the code counts as expired.
		assertTrue(button.isEnabled());
		assertEquals(register.getString(R.string.verification_code_expired_re_acquisition), lastToast());
		// No register request was sent by any of the refused submits.
		assertNull(server.lastCall("si.user.register"));
	}

	@Test
	public void registeringATakenPhoneShowsTheServersMessageAndANewUserMayGoOnToChangeThePassword() throws Exception {
		LoginActivity login = AccountJobsTest.openLogin(startToMain());
		RegisterActivity register = AccountJobsTest.openRegister(login, "13800000002");
		((TextView) register.findViewById(R.id.etCode)).setText(AccountJobsTest.code(server, "13800000002"));
		register.findViewById(R.id.titlebar_btn_right).performClick();
		// This number already exists in the server's users, so the server refuses it and its
		// message is shown.
		waitFor(() -> toastShown("该手机号已注册"));
		// The screen is finished so that openRegister below starts a fresh register screen.
		register.finish();
		register = AccountJobsTest.openRegister(login, "13900000008");
		((TextView) register.findViewById(R.id.etCode)).setText(AccountJobsTest.code(server, "13900000008"));
		register.findViewById(R.id.titlebar_btn_right).performClick();
		// A new number succeeds and an alert dialog is shown; its positive button leads on to the
		// change-password screen.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the looper run the activity start queued by the dialog's click.
		advance(100);
		next(register, UpdatePwdActivity.class);
	}

	@Test
	public void aRegisterReplyThatCannotBeReadIsShownAsAnError() throws Exception {
		// on returns the handler it replaces, so the real register handler is kept here and called
		// from the wrapper below.
		ApiServer.Method register = server.on("si.user.register", null);
		server.on("si.user.register", call -> {
			JsonObject reply = register.call(call);
			// Dropping this field from the real reply makes the body unreadable to the app, while
			// the call itself still succeeds.
			reply.getAsJsonObject("body").remove("are");
			return reply;
		});
		RegisterActivity screen = AccountJobsTest.openRegister(AccountJobsTest.openLogin(startToMain()), "13900000007");
		((TextView) screen.findViewById(R.id.etCode)).setText(AccountJobsTest.code(server, "13900000007"));
		screen.findViewById(R.id.titlebar_btn_right).performClick();
		waitFor(() -> toastShown("数据解析异常"));
		// A reply that cannot be parsed must not log the user in.
		assertFalse(SystemSettings.getInstance().isLogin(screen));
	}

	@Test
	public void changePasswordRefusesEmptyShortAndWrongOldPasswordsAndOfflineTries() throws Exception {
		MainActivity main = logIn(startToMain(), "13800000001", "password1");
		UpdatePwdActivity update = AccountJobsTest.openChangePassword(main);
		TextView oldPwd = (TextView) update.findViewById(R.id.etOldPwd);
		TextView newPwd = (TextView) update.findViewById(R.id.etReNewPwd);
		// The rows are an empty old password, an empty new one, and a seven-character new password
		// that gets the length prompt.
		String[][] cases = { { "", "newpassword1", "请正确输入原密码" }, { "password1", "", "请正确输入新密码" },
				{ "password1", "short12", update.getString(R.string.pwd_length_prompt) } };
		for (String[] c : cases) {
			oldPwd.setText(c[0]);
			newPwd.setText(c[1]);
			update.findViewById(R.id.titlebar_btn_right).performClick();
			assertEquals(c[2], lastToast());
		}
		assertNull(server.lastCall("si.user.edituserpwd"));
		// A wrong old password passes the local checks, so it reaches the server and is refused
		// there.
		oldPwd.setText("password9");
		newPwd.setText("newpassword1");
		update.findViewById(R.id.titlebar_btn_right).performClick();
		waitFor(() -> toastShown("原密码错误"));
		// Joining both fields checks in one line that the refusal cleared both of them.
		assertEquals("", oldPwd.getText().toString() + newPwd.getText());
		assertFalse(update.isFinishing());

		// Offline, the request is refused with the no-network toast, and the loading dialog is not
		// left showing.
		network(NetworkInfo.State.DISCONNECTED);
		oldPwd.setText("password1");
		newPwd.setText("newpassword1");
		update.findViewById(R.id.titlebar_btn_right).performClick();
		assertEquals(update.getString(R.string.have_no_connect_network), lastToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void thirdPartyLogInsKeepTheirOwnLogType() throws Exception {
		MainActivity main = startToMain();
		LoginActivity login = AccountJobsTest.openLogin(main);
		// Completing the Sina login finishes the login screen, which the wait below relies on.
		login.findViewById(R.id.btnSina).performClick();
		waitFor(login::isFinishing);
		main.findViewById(R.id.rbConsultation).performClick();
		// A weibo entry with the SinaWeibo_ prefix and no QQ entry shows that the Sina log type
		// was kept.
		assertTrue(q.userInfo.get("weibo").startsWith("SinaWeibo_"));
		assertFalse(q.userInfo.containsKey("QQ"));
		// resumed brings the main screen back. The account screen it opens hides change-password
		// for a third-party login.
		resumed(main).findViewById(R.id.loginOrChangePwd).performClick();
		UpdateMineInfo info = next(main, UpdateMineInfo.class);
		assertFalse(info.findViewById(R.id.rl_change_pwd).isShown());
	}

	/** The loading dialog just shown goes away again. */
	static void loadingHides() throws Exception {
		// The dialog is caught before waiting, so a later dialog cannot take its place in the
		// check.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		waitFor(() -> !loading.isShowing());
	}

	@Test
	public void requestsThatCannotReachTheServerHideTheLoading() throws Exception {
		LoginActivity login = AccountJobsTest.openLogin(startToMain());
		// The old port is kept so that it can be put back before the successful code request
		// below.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1"); // the server cannot be reached
		// QQ login, the register code request and the find-password code request each fail to
		// connect, and each must hide its loading dialog.
		login.findViewById(R.id.btnQQ).performClick();
		loadingHides();
		login.findViewById(R.id.titlebar_btn_right).performClick();
		RegisterActivity register = next(login, RegisterActivity.class);
		((TextView) register.findViewById(R.id.etAccountR)).setText("13900000009");
		register.findViewById(R.id.getTheCode).performClick();
		loadingHides();
		// The login screen is still open under the register screen, so its forget button is tapped
		// directly.
		login.findViewById(R.id.btnForget).performClick();
		FindPwdActivity find = next(login, FindPwdActivity.class);
		((TextView) find.findViewById(R.id.etAccountR)).setText(AccountJobsTest.PHONE);
		find.findViewById(R.id.getTheCode).performClick();
		loadingHides();
		// With the port restored, the code request succeeds and the button is disabled for its
		// countdown.
		System.setProperty("http.proxyPort", port);
		find.findViewById(R.id.getTheCode).performClick();
		waitFor(() -> !find.findViewById(R.id.getTheCode).isEnabled());
		((TextView) find.findViewById(R.id.etCode)).setText(AccountJobsTest.code(server, AccountJobsTest.PHONE));
		// The proxy is broken again just before submit, so the find-password request fails and its
		// screen stays open.
		System.setProperty("http.proxyPort", "1");
		find.findViewById(R.id.titlebar_btn_right).performClick();
		loadingHides();
		assertFalse(find.isFinishing());
	}
}
