/*
 * Tests the child screens reached from the login screen: registration with its terms page,
 * password recovery, settings with password change and the service page, and binding a trial
 * account to a name. Each test opens the login screen through NewViewMainLoginActivityTest.open
 * and taps a button. child() then checks the intent started for a result and builds that screen,
 * and passBack() waits for the child to finish and delivers its result to the parent as the system
 * would. openWith registers an account on the AirHost server first, so both the rejected and the
 * accepted paths can run. Request codes 20000 to 20003 and result codes 1024 and 1025 form the
 * contract checked between each parent and child.
 */
package app.galrerio;

import static app.galrerio.NewViewMainLoginActivityTest.open;
import static app.galrerio.NewViewMainLoginActivityTest.waitForToast;
import static com.ixtenia.androidlibrary.AirHost.click;
import static com.ixtenia.androidlibrary.AirHost.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;
import an1.galrerio.helper.AccountApi;
import an1.galrerio.usernamedba.ModifyPwdActivity;
import an1.galrerio.usernamedba.lunqiBDServerNew;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.facebook.Session;
import com.ixtenia.androidlibrary.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginChildScreensTest {

	/** The screen the parent started for a result, started. */
	static <T extends Activity> T child(Activity parent, Class<T> screen, int requestCode) {
		// getNextStartedActivityForResult takes the intent off the shadow's queue, so a second
		// call for the same tap finds nothing left.
		ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
		// Checking both class name and request code matters because settings and the bind screen
		// share request code 20000.
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		return Robolectric.buildActivity(screen, started.intent).setup().get();
	}

	/** The child's result, once it has finished, handed to its parent. */
	static void passBack(Activity parent, Activity child, int resultCode) {
		// The result code is only final once the child has finished, hence the wait before it is
		// read.
		AirHost.waitFor(child::isFinishing);
		assertEquals(resultCode, shadowOf(child).getResultCode());
		// The parent matches the result to its pending request by intent. child.getIntent() is the
		// very intent child() launched, so the recorded request code is found.
		shadowOf(parent).receiveResult(child.getIntent(), resultCode, shadowOf(child).getResultIntent());
	}

	/**
	 * ids and values pair by index. Fewer values than ids throws ArrayIndexOutOfBoundsException,
	 * and extra values are ignored.
	 */
	static void fill(Activity screen, int[] ids, String... values) {
		for (int i = 0; i < ids.length; i++) {
			((EditText) screen.findViewById(ids[i])).setText(values[i]);
		}
	}

	/** The login screen, with a registered account on the server. */
	static newViewMainLoginActivity openWith(String account) {
		AirHost.init();
		// Every test types "pass123" as this account's password.
		AirHost.server.addAccount(account, "pass123");
		return open();
	}

	@Test
	public void registerANewAccount() throws Exception {
		newViewMainLoginActivity screen = openWith("taken@mail.example");
		click(screen, R.id.go_register);
		RegisterActivity register = child(screen, RegisterActivity.class, 20002);
		register.findViewById(R.id.register_text).performClick();
		// The terms page is started with a plain start rather than for a result, so it is built
		// straight from the next started intent.
		Activity terms = Robolectric.buildActivity(RegisterTextActivity.class, shadowOf(register).getNextStartedActivity()).setup().get();
		terms.findViewById(R.id.checked).performClick();
		assertTrue(terms.isFinishing());

		int[] form = { R.id.info_username, R.id.info_password, R.id.info_password2, R.id.info_email };
		// The passwords differ, yet the first tap is refused for the unticked terms box. The terms
		// check therefore comes before the password comparison.
		fill(register, form, "reg1@mail.example", "pass123", "pass124", "");
		register.findViewById(R.id.info_register).performClick();
		assertEquals("請先閱讀《會員條款及管理規章》", ShadowToast.getTextOfLatestToast());
		register.findViewById(R.id.info_checked).performClick();
		register.findViewById(R.id.info_register).performClick();
		waitForToast("兩次輸入的密碼不同");
		// the login screen takes letters and digits only, so the register screen does too
		fill(register, form, "reg1@mail.example", "pass_123", "pass_123", "");
		register.findViewById(R.id.info_register).performClick();
		waitForToast("請輸入6-20位數字或字母組合的密碼");
		// The passwords now match and the name is free, so only the malformed email "bad" is left
		// to reject.
		fill(register, form, "reg1@mail.example", "pass123", "pass123", "bad");
		register.findViewById(R.id.info_register).performClick();
		waitForToast("填入的保密郵箱不是郵箱格式");
		// This name was registered by openWith, so only the server's duplicate check can refuse
		// it.
		fill(register, form, "taken@mail.example", "pass123", "pass123", "");
		register.findViewById(R.id.info_register).performClick();
		waitForToast("帳號已存在");

		fill(register, form, "reg1@mail.example", "pass123", "pass123", "");
		register.findViewById(R.id.info_register).performClick();
		// A successful registration returns 1024, and the login screen is then logged in as the
		// new name.
		passBack(screen, register, 1024);
		assertEquals("reg1@mail.example", loggedIn(screen).getString("username"));
	}

	@Test
	public void forgotPassword() {
		newViewMainLoginActivity screen = openWith("gb_user1");
		click(screen, R.id.getback);
		GetBackPwdActivity getBack = child(screen, GetBackPwdActivity.class, 20003);
		int[] form = { R.id.forgetpwd_username, R.id.forgetpwd_email };
		// This name does not exist, so the name and email pair is rejected.
		fill(getBack, form, "gb_nobody", "gb_nobody@portaluser.example");
		getBack.findViewById(R.id.getpassword).performClick();
		waitForToast("帳號或信箱不正確");

		fill(getBack, form, "gb_user1", "gb_user1@portaluser.example");
		getBack.findViewById(R.id.getpassword).performClick();
		// The success toast is checked after the result reaches the parent, so the recovery screen
		// shows it before finishing.
		passBack(screen, getBack, 1024);
		waitForToast("密碼已經發送至您郵箱");
	}

	@Test
	public void settingsChangePasswordServicePageAndBindOptions() throws Exception {
		newViewMainLoginActivity screen = openWith("mp_user1");
		click(screen, R.id.myset);
		// Settings uses the same request code as the bind screen started from the trial flow
		// below.
		DbaActivity settings = child(screen, DbaActivity.class, 20000);
		settings.findViewById(R.id.callservice).performClick();
		Activity service = Robolectric.buildActivity(lunqiBDServerNew.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		assertEquals("http://www.gameportal.example/serviceCenter/53_service.html",
				shadowOf((WebView) service.findViewById(R.id.an1_yibaotestweb)).getLastLoadedUrl());
		settings.findViewById(R.id.googleband).performClick();
		// The Google bind button starts the bind screen for a result with bandType 2. The screen
		// is not built; only its intent is checked.
		Intent bind = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(BandActivity.class.getName(), bind.getComponent().getClassName());
		assertEquals(2, bind.getIntExtra("bandType", -1));

		settings.findViewById(R.id.modify).performClick();
		ModifyPwdActivity modify = child(settings, ModifyPwdActivity.class, 20001);
		int[] form = { R.id.modify_username, R.id.modify_rawpassword, R.id.modify_newpassword, R.id.modify_newpassword2 };
		fill(modify, form, "mp_user1", "wrong99", "newpass1", "newpass1");
		modify.findViewById(R.id.suremodiry).performClick();
		waitForToast("原密碼錯誤");
		fill(modify, form, "mp_user1", "pass123", "newpass1", "newpass1");
		modify.findViewById(R.id.suremodiry).performClick();
		// The password change returns 1025 to settings, which passes 1025 on to the login screen.
		// Both hops are needed before the login screen reports the account.
		passBack(settings, modify, 1025);
		passBack(screen, settings, 1025);
		assertEquals("mp_user1", loggedIn(screen).getString("username"));
		// After the change the old password yields status 102, unlike the 100 that the bind logins
		// below return.
		assertEquals(102, new AccountApi().login(screen, "mp_user1", "pass123").getStatus());
	}

	@Test
	public void bindTheTrialAccountToANewName() throws Exception {
		// The first trial play records the trial account's passport, and binding later keeps it.
		newViewMainLoginActivity screen = open();
		click(screen, R.id.playdemo);
		String passport = loggedIn(screen).getString("passport");

		screen = open();
		// On a fresh screen the second trial tap is followed by the chooseband button, which opens
		// the bind screen with request code 20000.
		click(screen, R.id.playdemo);
		click(screen, R.id.chooseband);
		BandActivity bind = child(screen, BandActivity.class, 20000);
		int[] form = { R.id.band_username, R.id.band_password, R.id.band_password2, R.id.band_email };
		fill(bind, form, "bind1@mail.example", "pass123", "pass123", "bind1@mail.example");
		bind.findViewById(R.id.bindusername).performClick();
		passBack(screen, bind, 1025);
		assertEquals("綁定成功,請重新登陸遊戲", shadowOf(bind).getResultIntent().getStringExtra("info"));
		assertEquals("bind1@mail.example", loggedIn(screen).getString("username"));
		// Binding gives the trial account a new username while its passport stays the same.
		assertEquals(passport, loggedIn(screen).getString("passport"));

		// the Facebook (1) and Google (2) identities of the stand-ins
		System.setProperty("stub.facebook.token", "bind-fb-token");
		System.setProperty("stub.google.account", "bind@gmail.example");
		System.setProperty("stub.google.token", "bind-google-token");
		// Clearing the active session makes the Facebook bind start from the token property set
		// above.
		Session.setActiveSession(null);
		for (int bandType = 1; bandType <= 2; bandType++) {
			String name = "bind" + bandType + "x@mail.example";
			// Each bind screen is built directly with its bandType extra, not through child(),
			// because no parent request exists.
			bind = Robolectric.buildActivity(BandActivity.class, new Intent(screen, BandActivity.class).putExtra("bandType", bandType)).setup().get();
			fill(bind, form, name, "pass123", "pass123", name);
			bind.findViewById(R.id.bindusername).performClick();
			AirHost.waitFor(bind::isFinishing);
			assertEquals(1025, shadowOf(bind).getResultCode());
			// Status 100 shows the new name logs in with the password it was bound with.
			assertEquals(100, new AccountApi().login(bind, name, "pass123").getStatus());
		}
		// a later Facebook or Google login with the same identity reaches the bound name
		screen = open();
		click(screen, R.id.flogin);
		// The bandType 1 iteration bound "bind1x", and the bandType 2 iteration bound "bind2x", so
		// each social login must land on its own name.
		assertEquals("bind1x@mail.example", loggedIn(screen).getString("username"));
		screen = open();
		click(screen, R.id.glogin);
		assertEquals("bind2x@mail.example", loggedIn(screen).getString("username"));
	}
}
