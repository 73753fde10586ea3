/*
 * Tests the older login screen MainActivitybff: account login, trial play, Google and Facebook
 * login, the register and settings buttons, and back. open() sets the Facebook token property
 * before building the screen with login extras. It returns once the login button is wired or the
 * screen has already finished. Each test reads the logged-in account through AirHost.loggedIn and,
 * where needed, the AirHost server's account records.
 */
package app.galrerio;

import static com.ixtenia.androidlibrary.AirHost.click;
import static com.ixtenia.androidlibrary.AirHost.loggedIn;
import static com.ixtenia.androidlibrary.AirHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;

import com.ixtenia.androidlibrary.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivitybffTest {

	/** AIR's Login on the older screen, once its views are bound; it tries Facebook with the given token at once. */
	static MainActivitybff open(String facebookToken) {
		System.setProperty("stub.facebook.token", facebookToken);
		AirHost.init();
		MainActivitybff screen = Robolectric.buildActivity(MainActivitybff.class,
				AirHost.screenIntent(MainActivitybff.class,
						AirHost.loginIntent(newViewMainLoginActivity.class, "login"))).setup().get();
		// A non-empty token can log in and finish the screen before the button is wired, so
		// finishing also ends the wait.
		AirHost.waitFor(() -> screen.findViewById(R.id.login).hasOnClickListeners() || screen.isFinishing());
		return screen;
	}

	@Test
	public void accountLogin() throws Exception {
		AirHost.init();
		String passport = AirHost.server.addAccount("bff_user1", "pass123").passport;
		MainActivitybff screen = open("");
		type(screen, R.id.username, "bff_user1");
		type(screen, R.id.password, "wrong99");
		click(screen, R.id.login);
		// String.valueOf turns a missing toast into the text "null", so contains never throws
		// while the wait polls.
		AirHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("帳號或密碼錯誤"));
		// A wrong password leaves the screen open for another try.
		assertFalse(screen.isFinishing());

		type(screen, R.id.password, "pass123");
		click(screen, R.id.login);
		assertEquals(passport, loggedIn(screen).getString("passport"));
	}

	@Test
	public void trialLogin() throws Exception {
		MainActivitybff screen = open("");
		click(screen, R.id.playdemo);
		// The account made by the trial button is marked as a trial on the server.
		assertTrue(AirHost.server.account(loggedIn(screen).getString("username")).trial);
	}

	@Test
	public void googleAndFacebookLogin() throws Exception {
		System.setProperty("stub.google.account", "bff@gmail.example");
		System.setProperty("stub.google.token", "bff-google-token");
		MainActivitybff screen = open("");
		click(screen, R.id.glogin);
		assertTrue(loggedIn(screen).getString("username").startsWith("google_"));

		// With a token set, the Facebook login happens during open() with no tap, and the result
		// is read at once.
		screen = open("bff-fb-token");
		assertTrue(loggedIn(screen).getString("username").startsWith("fb_"));
	}

	@Test
	public void registerSettingsAndBack() {
		MainActivitybff screen = open("");
		click(screen, R.id.go_register);
		assertEquals(RegisterActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		click(screen, R.id.myset);
		assertEquals(DbaActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// Back finishes the screen with result code 1002.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertEquals(1002, shadowOf(screen).getResultCode());
	}
}
