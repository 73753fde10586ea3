/*
 * Drives LoginApi's calls against the portal server that AirHost.init starts and points
 * AppConfig.serverAddress at. Each test checks the int code a call returns (0 where the call
 * succeeds) and what the call leaves in AppConfig, NetworkChecker, SessionStore or the server's
 * accounts. setUp reruns AirHost.init before every test, so each test gets a fresh host activity
 * and extension context. In gameInfoAndChargeToGame the order matters: the Facebook login and
 * mobileAuthLogin must fill SessionStore and AppConfig.passport before chargeToGame can succeed.
 */
package app.jalvedex.mainface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import an1.zt.totalset.AppConfig;
import an1.zt.totalset.NetworkChecker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ixtenia.androidlibrary.AirHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginApiTest {
	private Activity context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LoginApi api = new LoginApi();

	@Before
	public void setUp() {
		context = AirHost.init();
	}

	/**
	 * A trial account from fast login, checked by mobile_auth, then upgraded to a named account; the
	 * credentials go over HTTPS.
	 */
	@Test
	public void trialAccountLogsInAndUpgrades() throws Exception {
		// fastLogin with the single "yes" argument must return 0; its JSON result then supplies
		// the trial account's id and session id used below.
		assertEquals(0, api.fastLogin(context, handler, new String[] { "yes" }));
		JSONObject trial = api.getFastLoginResult();
		String sid = trial.getString("sessionID");

		assertEquals(0, api.mobileAuthLogin(context, handler, "NZSG", sid));
		// mobileAuthLogin writes its login JSON into AppConfig.loginResult, and the trial id
		// coming back as the username ties both calls to one account.
		assertEquals(trial.getString("id"), new JSONObject(AppConfig.loginResult).getString("username"));
		// A session id the server does not know gives 2, while no answer at all gives 1 (see the
		// end of gameInfoAndChargeToGame).
		assertEquals(2, api.mobileAuthLogin(context, handler, "NZSG", "expired"));

		// The new name is "upg" plus the first six characters of the session id, so substring
		// needs a session id at least six characters long.
		assertEquals(0, api.upgradeAccount(context, handler, "upg" + sid.substring(0, 6), "abc123", "abc123", sid));
		assertNotNull(AirHost.server.account("upg" + sid.substring(0, 6)));
		// upgradeAccount reports a refused session with 3, not with mobileAuthLogin's 2.
		assertEquals(3, api.upgradeAccount(context, handler, "other1", "abc123", "abc123", "expired"));
		// allMatch is also true when nothing was logged under httpUrlRun, so this checks only the
		// URLs that were logged.
		assertTrue(ShadowLog.getLogsForTag("httpUrlRun").stream().allMatch(log -> log.msg.startsWith("https://login.")));
	}

	@Test
	public void facebookTokenLogsIn() {
		assertEquals(0, api.loginByFacebookToken(context, handler, "fb-token-1"));
		// An empty token is refused with 3.
		assertEquals(3, api.loginByFacebookToken(context, handler, ""));
	}

	@Test
	public void gameInfoAndChargeToGame() throws Exception {
		AppConfig.gameCode = "NZSG";
		AppConfig.serverCode = "nzsg1";
		assertEquals(0, api.fetchGameInfo(context, handler));
		// fetchGameInfo leaves the game and server codes joined by " - " in
		// NetworkChecker.gameInfo.
		assertEquals("NZSG - nzsg1", NetworkChecker.gameInfo);

		assertEquals(0, api.loginByFacebookToken(context, handler, "fb-token-2"));
		SessionStore store = SessionStore.getInstance();
		store.setLastLogin("fb");
		// The Facebook login stored its session under "fb" in the SessionStore singleton;
		// mobileAuthLogin with that id fills loginResult, whose passport then becomes the
		// last-login key.
		assertEquals(0, api.mobileAuthLogin(context, handler, "NZSG", store.getSessionIdFor("fb")));
		JSONObject user = new JSONObject(AppConfig.loginResult);
		AppConfig.passport = user.getString("passport");
		store.setLastLogin(AppConfig.passport);
		store.setLpoint(100);
		// chargeToGame moves the lpoint of 100 to the logged-in account, whose usePoint then reads
		// 100.
		assertEquals(0, api.chargeToGame(context, handler));
		assertEquals(100, AirHost.server.account(user.getString("username")).usePoint);

		store.setSessionId("expired");
		// With the session id replaced, the server refuses the charge and the call returns 5.
		assertEquals(5, api.chargeToGame(context, handler));

		// no answer (nothing listens on the port) fails as 1, as a wrong answer does
		AppConfig.serverAddress = "http://127.0.0.1:1";
		assertEquals(1, api.fetchGameInfo(context, handler));
	}
}
