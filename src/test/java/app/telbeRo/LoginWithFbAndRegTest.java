/*
 * Runs the LoginWithFbAndReg screen in a landscape configuration. The screen is opened with the
 * extras the extension gives its login screen, and the tests go through the account, register,
 * Facebook, trial and Google+ flows. The shared flows live in LoginRegPopupCases and take open as
 * the factory for the screen. The Google+ tests set system properties that the @After method
 * clears, so they cannot reach later tests. Each test that calls open itself first calls
 * AirHost.init, because loginIntent calls the extension's Login through AirHost's context.
 */
package app.telbeRo;

import static com.ixtenia.androidlibrary.AirHost.click;
import static com.ixtenia.androidlibrary.AirHost.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;
import an1.loginreg_new.LoginRegPopupCases;

import android.app.AlertDialog;
import android.os.Looper;

import app.galrerio.newViewMainLoginActivity;

import com.ixtenia.androidlibrary.AirHost;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The qualifier sets the screen size and density that tap's on-screen checks are measured against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class LoginWithFbAndRegTest {

	@After
	public void noGoogleAccount() {
		System.clearProperty("stub.google.account");
		System.clearProperty("stub.google.token");
	}

	/** The screen as the login extras open it, once its popups and Google+ buttons are bound. */
	private static LoginWithFbAndReg open(String option) {
		// screenIntent copies the extras of the login Intent the extension started onto an Intent
		// for this screen, and setup runs the activity through resume.
		LoginWithFbAndReg screen = Robolectric
				.buildActivity(LoginWithFbAndReg.class, AirHost.screenIntent(LoginWithFbAndReg.class,
						AirHost.loginIntent(newViewMainLoginActivity.class, option))).setup().get();
		// The Google+ info and register buttons get their listeners after setup, so tapping before
		// this wait would hit unbound views.
		AirHost.waitFor(() -> screen.findViewById(R.id.lunqi_gplus_info).hasOnClickListeners()
				&& screen.findViewById(R.id.jalvedex_reg_strart).hasOnClickListeners());
		return screen;
	}

	@Test
	public void accountLogin() throws Exception {
		LoginRegPopupCases.accountLogin(LoginWithFbAndRegTest::open, "telbero1");
	}

	@Test
	public void register() throws Exception {
		LoginRegPopupCases.register(LoginWithFbAndRegTest::open, "telbero2");
	}

	@Test
	public void facebookLogin() throws Exception {
		LoginRegPopupCases.facebookLogin(LoginWithFbAndRegTest::open, "telbero-fb");
	}

	@Test
	public void trialLogin() throws Exception {
		LoginRegPopupCases.trialLogin(LoginWithFbAndRegTest::open);
	}

	@Test
	public void googlePlusLogin() throws Exception {
		AirHost.init();
		System.setProperty("stub.google.account", "player@mail.example");
		// The account and token properties set what the Google+ sign-in yields; the token must
		// then reach the server as access_token.
		System.setProperty("stub.google.token", "telbero-google");
		LoginWithFbAndReg screen = open("login");
		click(screen, R.id.lunqi_loadView_new_GOOGLEPLUS);
		// loggedIn waits for the screen to finish with 1024 and checks the passport against the
		// server's account; a Google login's username begins with "google_".
		assertTrue(loggedIn(screen).getString("username").startsWith("google_"));
		List<Map<String, String>> googleLogins = AirHost.server.requests("/google/mobile_request.jsp");
		// Only the latest request to the Google endpoint is checked, since earlier tests may have
		// sent their own.
		assertEquals("telbero-google", googleLogins.get(googleLogins.size() - 1).get("access_token"));
	}

	/** Google+ connected (the server refuses its empty token), then the options dialog's choice. */
	private static void signOut(LoginWithFbAndReg screen, int button, int toast) {
		click(screen, R.id.lunqi_loadView_new_GOOGLEPLUS);
		String refused = screen.getString(R.string.an1_google_plus_usererror);
		AirHost.waitFor(() -> screen.googlePlusClient.isConnected()
				&& String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(refused));

		// The info button opens an options dialog, whose message must be the opmsg string.
		click(screen, R.id.lunqi_gplus_info);
		AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.an1_google_plus_opmsg), shadowOf(options).getMessage());
		options.getButton(button).performClick();
		AirHost.waitFor(() -> screen.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
		// Idling once more lets the disconnect that the choice started finish before the client's
		// state is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(screen.googlePlusClient.isConnected());
		// Signing out or revoking leaves the login screen open.
		assertFalse(screen.isFinishing());
	}

	@Test
	public void googlePlusLogoutAndRevoke() {
		AirHost.init();
		System.setProperty("stub.google.account", "player@mail.example");
		LoginWithFbAndReg screen = open("login");
		signOut(screen, AlertDialog.BUTTON_POSITIVE, R.string.an1_google_plus_opoutmsg);
		// The second round works because the first one left the client disconnected; the neutral
		// button revokes instead of signing out.
		signOut(screen, AlertDialog.BUTTON_NEUTRAL, R.string.an1_google_plus_opremovemsg);
	}

	@Test
	public void back() {
		AirHost.init();
		LoginWithFbAndReg screen = open("login");
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		// Going back finishes the screen with result code 1002.
		assertEquals(1002, shadowOf(screen).getResultCode());
	}
}
