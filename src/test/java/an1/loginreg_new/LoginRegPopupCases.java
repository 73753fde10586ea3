/*
 * Shared scenarios that each login-screen test runs against its own screen: account login with
 * empty, wrong and right passwords, registration with mismatched and then matching passwords,
 * Facebook login through a stubbed token, and trial login. They seed the test server as needed,
 * drive views by id with AirHost's type and click helpers, and read the resulting login JSON
 * through loggedIn.
 */
package an1.loginreg_new;

import static com.ixtenia.androidlibrary.AirHost.click;
import static com.ixtenia.androidlibrary.AirHost.loggedIn;
import static com.ixtenia.androidlibrary.AirHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import an1.example.testfacec.R;

import android.app.Activity;
import android.view.View;

import app.jalvedex.mainface.AccountManager;

import com.ixtenia.androidlibrary.AirHost;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.robolectric.shadows.ShadowToast;

/**
 * The user's cases on the login and register popups (LoginRegPopupView, RegisterView), for each
 * login screen that shows them. Each starts with Init; open gives the screen for an option type
 * ("login", "regirst") once its popups are bound.
 */
public class LoginRegPopupCases {

	/**
	 * The account exists on the server before the screen opens, and pass123 is its only valid
	 * password.
	 */
	public static void accountLogin(Function<String, ? extends Activity> open, String user) throws Exception {
		AirHost.init();
		AirHost.server.addAccount(user, "pass123");
		Activity screen = open.apply("login");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lunqi_login_new).getVisibility());

		// An empty name is refused on the device with a toast, before any request is sent.
		type(screen, R.id.an1_jalvedex_loginname, "");
		click(screen, R.id.an1_jalvedex_loginbut);
		assertEquals("帳號不能為空", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.an1_jalvedex_loginname, user);
		type(screen, R.id.an1_jalvedex_loginwords, "wrong99");
		click(screen, R.id.an1_jalvedex_loginbut);
		// The wrong-password toast follows a server round trip. The wait also requires the button
		// to be enabled again, so the screen is ready for the next attempt.
		AirHost.waitFor(() -> "帳號或密碼錯誤".equals(ShadowToast.getTextOfLatestToast())
				&& screen.findViewById(R.id.an1_jalvedex_loginbut).isEnabled());
		assertFalse(screen.isFinishing());

		type(screen, R.id.an1_jalvedex_loginwords, "pass123");
		click(screen, R.id.an1_jalvedex_loginbut);
		// The right password logs in, and AccountManager then keeps that password for this user on
		// the device.
		assertEquals(user, loggedIn(screen).getString("username"));
		assertEquals("pass123", new AccountManager().loadAccountMap(screen).get(user));
	}

	/**
	 * No account is added first, because the register popup must create it.
	 */
	public static void register(Function<String, ? extends Activity> open, String user) throws Exception {
		AirHost.init();
		Activity screen = open.apply("regirst");
		assertEquals(View.VISIBLE, screen.findViewById(R.id.lunqi_reg_new).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.lunqi_login_new).getVisibility());

		// Switching back to login and then to register again exercises both switch buttons before
		// the form is filled.
		click(screen, R.id.jalvedex_reg_backtologin);
		AirHost.waitFor(() -> screen.findViewById(R.id.lunqi_login_new).getVisibility() == View.VISIBLE);
		click(screen, R.id.an1_jalvedex_regbut);
		AirHost.waitFor(() -> screen.findViewById(R.id.lunqi_reg_new).getVisibility() == View.VISIBLE);

		type(screen, R.id.jalvedex_reg_nametxt, user);
		type(screen, R.id.jalvedex_reg_mimatxt, "pass123");
		// The confirmation differs by one character, so the popup refuses it locally and the
		// server still has no such account.
		type(screen, R.id.jalvedex_reg_renametxt, "pass124");
		click(screen, R.id.jalvedex_reg_strart);
		assertEquals("密碼為空或兩次輸入的密碼不同", ShadowToast.getTextOfLatestToast());
		assertNull(AirHost.server.account(user));

		type(screen, R.id.jalvedex_reg_renametxt, "pass123");
		click(screen, R.id.jalvedex_reg_strart);
		// A successful registration logs straight in with the new account and stores the chosen
		// password on the server.
		assertEquals(user, loggedIn(screen).getString("username"));
		assertEquals("pass123", AirHost.server.account(user).password);
	}

	public static void facebookLogin(Function<String, ? extends Activity> open, String token) throws Exception {
		AirHost.init();
		// The stub Facebook login reads its token from this system property, and finally clears it
		// so that other tests see no token.
		System.setProperty("stub.facebook.token", token);
		try {
			Activity screen = open.apply("login");
			click(screen, R.id.an1_jalvedex_fbbut);
			assertTrue(loggedIn(screen).getString("username").startsWith("fb_"));
			// Only the last request to the partner access path is checked, so the assertion holds
			// even if earlier tests also called it.
			List<Map<String, String>> tokenLogins = AirHost.server.requests("/partner/portOpenWebAccess.do");
			assertEquals(token, tokenLogins.get(tokenLogins.size() - 1).get("access_token"));
		} finally {
			System.clearProperty("stub.facebook.token");
		}
	}

	/** A trial account, kept on the device: the next trial login is the same account. */
	public static void trialLogin(Function<String, ? extends Activity> open) throws Exception {
		AirHost.init();
		Activity screen = open.apply("login");
		click(screen, R.id.an1_jalvedex_tryplay);
		String guest = loggedIn(screen).getString("username");
		assertTrue(AirHost.server.account(guest).trial);

		// The screen is opened again without clearing anything, and the trial button must reuse
		// the stored guest instead of creating a new one.
		Activity again = open.apply("login");
		click(again, R.id.an1_jalvedex_tryplay);
		assertEquals(guest, loggedIn(again).getString("username"));
	}
}
