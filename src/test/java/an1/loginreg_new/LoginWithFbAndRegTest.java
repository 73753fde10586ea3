package an1.loginreg_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.jalvedex.mainface.AccountManager;

import com.ixtenia.androidlibrary.AirHost;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginWithFbAndRegTest {

	/** The screen as the login extras open it, once its popups are bound. */
	private static LoginWithFbAndReg open(String option) {
		LoginWithFbAndReg screen = Robolectric
				.buildActivity(LoginWithFbAndReg.class, AirHost.loginIntent(LoginWithFbAndReg.class, option)).setup().get();
		AirHost.waitFor(() -> screen.findViewById(R.id.jalvedex_reg_strart).hasOnClickListeners());
		return screen;
	}

	private static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	private static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Waits for the screen to finish and gives the login JSON it handed back with 1024. */
	private static JSONObject loggedIn(Activity screen) throws Exception {
		AirHost.waitFor(screen::isFinishing);
		assertEquals(1024, shadowOf(screen).getResultCode());
		JSONObject info = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("info"));
		assertEquals(AirHost.server.account(info.getString("username")).passport, info.getString("passport"));
		return info;
	}

	private static void toastAfter(Activity screen, int button, String text) {
		AirHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())
				&& screen.findViewById(button).isEnabled());
	}

	@Test
	public void accountLogin() throws Exception {
		AirHost.init();
		AirHost.server.addAccount("fbreg1", "pass123");
		LoginWithFbAndReg screen = open("login");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lunqi_login_new).getVisibility());

		type(screen, R.id.an1_jalvedex_loginname, "");
		click(screen, R.id.an1_jalvedex_loginbut);
		assertEquals("帳號不能為空", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.an1_jalvedex_loginname, "fbreg1");
		type(screen, R.id.an1_jalvedex_loginwords, "wrong99");
		click(screen, R.id.an1_jalvedex_loginbut);
		toastAfter(screen, R.id.an1_jalvedex_loginbut, "帳號或密碼錯誤");
		assertFalse(screen.isFinishing());

		type(screen, R.id.an1_jalvedex_loginwords, "pass123");
		click(screen, R.id.an1_jalvedex_loginbut);
		assertEquals("fbreg1", loggedIn(screen).getString("username"));
		assertEquals("pass123", new AccountManager().loadAccountMap(screen).get("fbreg1"));
	}

	@Test
	public void registerPageCreatesAndLogsIn() throws Exception {
		AirHost.init();
		LoginWithFbAndReg screen = open("regirst");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lunqi_reg_new).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.lunqi_login_new).getVisibility());

		click(screen, R.id.jalvedex_reg_backtologin);
		AirHost.waitFor(() -> screen.findViewById(R.id.lunqi_login_new).getVisibility() == View.VISIBLE);
		click(screen, R.id.an1_jalvedex_regbut);
		AirHost.waitFor(() -> screen.findViewById(R.id.lunqi_reg_new).getVisibility() == View.VISIBLE);

		type(screen, R.id.jalvedex_reg_nametxt, "fbreg2");
		type(screen, R.id.jalvedex_reg_mimatxt, "pass123");
		type(screen, R.id.jalvedex_reg_renametxt, "pass124");
		click(screen, R.id.jalvedex_reg_strart);
		assertEquals("密碼為空或兩次輸入的密碼不同", ShadowToast.getTextOfLatestToast());
		assertNull(AirHost.server.account("fbreg2"));

		type(screen, R.id.jalvedex_reg_renametxt, "pass123");
		click(screen, R.id.jalvedex_reg_strart);
		assertEquals("fbreg2", loggedIn(screen).getString("username"));
		assertEquals("pass123", AirHost.server.account("fbreg2").password);
	}

	@Test
	public void facebookLogin() throws Exception {
		AirHost.init();
		System.setProperty("stub.facebook.token", "fbreg-token");
		try {
			LoginWithFbAndReg screen = open("login");
			click(screen, R.id.an1_jalvedex_fbbut);
			assertTrue(loggedIn(screen).getString("username").startsWith("fb_"));
			List<Map<String, String>> tokenLogins = AirHost.server.requests("/partner/portOpenWebAccess.do");
			assertEquals("fbreg-token", tokenLogins.get(tokenLogins.size() - 1).get("access_token"));
		} finally {
			System.clearProperty("stub.facebook.token");
		}
	}

	@Test
	public void savedAccountDropdown() {
		Activity host = AirHost.init();
		new AccountManager().saveAccount(host, true, "fbregA", "pwA1234");
		new AccountManager().saveAccount(host, true, "fbregB", "pwB1234");
		LoginWithFbAndReg screen = open("login");
		EditText name = screen.findViewById(R.id.an1_jalvedex_loginname);
		EditText password = screen.findViewById(R.id.an1_jalvedex_loginwords);
		assertEquals("fbregB", name.getText().toString());

		click(screen, R.id.an1_jalvedex_listbut);
		assertTrue(screen.loginView.popupWindow.isShowing());
		ListView list = (ListView) screen.loginView.popupWindow.getContentView();
		assertEquals(2, list.getAdapter().getCount());
		int row = "fbregA".equals(list.getAdapter().getItem(0)) ? 0 : 1;
		list.performItemClick(null, row, row);
		assertEquals("fbregA", name.getText().toString());
		assertEquals("pwA1234", password.getText().toString());
		assertFalse(screen.loginView.popupWindow.isShowing());
	}

	@Test
	public void trialLoginKeepsItsAccount() throws Exception {
		AirHost.init();
		LoginWithFbAndReg screen = open("login");
		click(screen, R.id.an1_jalvedex_tryplay);
		String guest = loggedIn(screen).getString("username");
		assertTrue(AirHost.server.account(guest).trial);

		LoginWithFbAndReg again = open("login");
		click(again, R.id.an1_jalvedex_tryplay);
		assertEquals(guest, loggedIn(again).getString("username"));
	}

	@Test
	public void backAndIncompleteExtras() {
		AirHost.init();
		LoginWithFbAndReg screen = open("login");
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertEquals(1002, shadowOf(screen).getResultCode());

		Intent incomplete = AirHost.loginIntent(LoginWithFbAndReg.class, "login").putExtra("gameCode", (String) null);
		LoginWithFbAndReg refused = Robolectric.buildActivity(LoginWithFbAndReg.class, incomplete).setup().get();
		assertEquals(1001, shadowOf(refused).getResultCode());
		assertEquals("數據不完整，請再次進入", ShadowToast.getTextOfLatestToast());
	}
}
