/*
 * Tests AccountManager directly against the AirHost server: the status codes of register, login,
 * user info and purchase, the parsing of launch extras, the result intent, and saved credentials.
 * JUnit builds a new test instance per method, so each test gets its own manager.
 */
package app.jalvedex.mainface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.loginreg_new.LoginSession;
import an1.zt.totalset.AppConfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixtenia.androidlibrary.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {
	private final AccountManager manager = new AccountManager();

	@Test
	public void registeredAccountLogsInAndShowsItsPoints() {
		Activity context = AirHost.init();
		Handler handler = new Handler(Looper.getMainLooper());
		// Registration returns 0, and a repeat of the same name returns 3.
		assertEquals(0, manager.register(context, handler, "amtest1", "pass123"));
		assertEquals(3, manager.register(context, handler, "amtest1", "pass123"));
		// A wrong password also returns 3, the same code as the duplicate registration.
		assertEquals(3, manager.login(context, handler, "amtest1", "wrong99"));
		assertEquals(0, manager.login(context, handler, "amtest1", "pass123"));

		SessionStore store = SessionStore.getInstance();
		store.setLastLogin("amtest1");
		// The session id is looked up for the last login set just above. An unknown id such as
		// "expired" returns 5 instead.
		assertEquals(0, manager.fetchUserInfo(context, handler, store.getSessionIdFor("amtest1")));
		assertEquals("amtest1", store.getUsername());
		// A new account starts with 1000 available points.
		assertEquals(1000, store.getAvailablePoint());
		assertEquals(5, manager.fetchUserInfo(context, handler, "expired"));

		// Buying item "2" once returns 0 and leaves an Lpoint of 500.
		assertEquals(0, manager.purchaseItem(context, handler, "2", 1000, 1));
		assertEquals(500, store.getLpoint());
	}

	@Test
	public void launchExtrasAndResult() {
		Activity activity = AirHost.init();
		Bundle login = new Bundle();
		login.putString("siteCode", "NZSG");
		login.putString("gameCode", "NZSG");
		login.putString("optiontype", "regirst");
		// With optiontype "regirst" and both codes the result is 1. Without gameCode it is 3, and
		// a null bundle gives 2.
		assertEquals(1, manager.parseOptionType(login));
		login.remove("gameCode");
		assertEquals(3, manager.parseOptionType(login));
		assertEquals(2, manager.parseOptionType(null));

		Bundle pay = new Bundle();
		pay.putString("gameid", "100009");
		pay.putString("itemCode", "1");
		pay.putString("siteCode", "NZSG");
		pay.putString("gameCode", "NZSG");
		pay.putString("serverCode", "nzsg1");
		// The bundle without "ssionid" is refused.
		assertFalse(manager.applyLaunchParams(pay));
		pay.putString("ssionid", "123,abc");
		// With "123,abc" the part after the comma becomes the session password, while the passport
		// comes from gameid.
		assertTrue(manager.applyLaunchParams(pay));
		assertEquals("100009", AppConfig.passport);
		assertEquals("abc", LoginSession.getInstance().getPassword());

		// Input code 1000 yields result code 1024 with the JSON in the "info" extra. Code 1002 is
		// passed through unchanged.
		manager.buildResultIntent(activity, 1000, "{}");
		assertEquals(1024, shadowOf(activity).getResultCode());
		assertEquals("{}", shadowOf(activity).getResultIntent().getStringExtra("info"));
		manager.buildResultIntent(activity, 1002, null);
		assertEquals(1002, shadowOf(activity).getResultCode());
	}

	@Test
	public void rememberKeepsThePassword() {
		Activity context = AirHost.init();
		manager.saveAccount(context, true, "keep1", "pw1111");
		manager.saveAccount(context, false, "nokeep", "pw2222");
		assertEquals("pw1111", manager.loadAccountMap(context).get("keep1"));
		assertFalse(manager.loadAccountMap(context).containsKey("nokeep"));
		// An account saved without remembering is still returned as the last name, with an empty
		// password.
		assertArrayEquals(new String[] { "nokeep", "" }, manager.loadSavedCredentials(context));
	}
}
