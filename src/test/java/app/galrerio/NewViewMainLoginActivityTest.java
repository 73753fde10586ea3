/*
 * Tests newViewMainLoginActivity in a small landscape configuration: field checks, remembered
 * accounts and their list, the trial popup, Facebook and Google login with the error dialog's
 * retry, and back handling. open() builds the screen with login extras and returns once
 * userListView is set. open() and waitForToast are also used by LoginChildScreensTest.
 */
package app.galrerio;

import static com.ixtenia.androidlibrary.AirHost.click;
import static com.ixtenia.androidlibrary.AirHost.loggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.Session;
import com.ixtenia.androidlibrary.AirHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class NewViewMainLoginActivityTest {

	/** AIR's Login: the login screen with SDKWrapper's extras, after Init, once its views are bound. */
	static newViewMainLoginActivity open() {
		AirHost.init();
		newViewMainLoginActivity screen = Robolectric.buildActivity(newViewMainLoginActivity.class,
				AirHost.loginIntent(newViewMainLoginActivity.class, "login")).setup().get();
		// userListView is assigned once the views are bound, so it marks the screen as ready.
		AirHost.waitFor(() -> screen.userListView != null);
		return screen;
	}

	static void type(newViewMainLoginActivity screen, String account, String password) {
		((EditText) screen.findViewById(R.id.username)).setText(account);
		((EditText) screen.findViewById(R.id.password)).setText(password);
	}

	static void waitForToast(String part) {
		// String.valueOf maps a missing toast to "null", so the check is safe to poll before any
		// toast appears.
		AirHost.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains(part));
	}

	@Test
	public void accountLoginRemembersTheAccount() throws Exception {
		AirHost.init();
		String passport = AirHost.server.addAccount("nv_user1", "pass123").passport;
		newViewMainLoginActivity screen = open();
		// Empty-field toasts are read at once with no wait, while the wrong-password toast below
		// needs a wait. The empty checks therefore happen on the click itself.
		type(screen, "", "pass123");
		click(screen, R.id.login);
		assertEquals("帳號不能為空", ShadowToast.getTextOfLatestToast());
		type(screen, "nv_user1", "");
		click(screen, R.id.login);
		assertEquals("密碼不能為空", ShadowToast.getTextOfLatestToast());
		type(screen, "nv_user1", "wrong99");
		click(screen, R.id.login);
		waitForToast("帳號或密碼錯誤");
		assertFalse(screen.isFinishing());

		type(screen, "nv_user1", "pass123");
		click(screen, R.id.login);
		JSONObject info = loggedIn(screen);
		assertEquals("nv_user1", info.getString("username"));
		assertEquals(passport, info.getString("passport"));

		// the remembered account fills the fields and the saved list; a picked row fills both
		screen = open();
		EditText account = screen.findViewById(R.id.username);
		EditText password = screen.findViewById(R.id.password);
		assertEquals("nv_user1", account.getText().toString());
		assertEquals("pass123", password.getText().toString());
		// Clearing both fields first proves that the list row, not the remembered fill, restores
		// them.
		type(screen, "", "");
		click(screen, R.id.main_usernames);
		assertEquals(View.VISIBLE, screen.userListView.getVisibility());
		ListView list = screen.findViewById(R.id.listbastroot_listview);
		assertEquals(1, list.getAdapter().getCount());
		// A null view is allowed; position 0 is the single remembered account.
		list.performItemClick(null, 0, 0);
		assertEquals("nv_user1", account.getText().toString());
		assertEquals("pass123", password.getText().toString());
		assertEquals(View.INVISIBLE, screen.userListView.getVisibility());
	}

	@Test
	public void trialPlayThenItsPopup() throws Exception {
		newViewMainLoginActivity screen = open();
		click(screen, R.id.playdemo);
		String trial = loggedIn(screen).getString("username");
		assertTrue(AirHost.server.account(trial).trial);

		// The second screen is also held in a final local so the lambda below can read it while
		// screen is reassigned.
		newViewMainLoginActivity reopened = open();
		screen = reopened;
		click(screen, R.id.playdemo);
		// A second trial tap opens the popup instead of logging in straight away.
		assertEquals(View.VISIBLE, screen.popupView.getVisibility());
		// back hides the popup first
		screen.onBackPressed();
		AirHost.waitFor(() -> reopened.popupView.getVisibility() != View.VISIBLE);
		click(screen, R.id.playdemo);
		// gogame in the popup logs in the same trial account as before.
		click(screen, R.id.gogame);
		assertEquals(trial, loggedIn(screen).getString("username"));
	}

	@Test
	public void facebookLogin() throws Exception {
		System.setProperty("stub.facebook.token", "nv-fb-token");
		// a fresh Facebook session: the screens of earlier tests still listen on the old one
		Session.setActiveSession(null);
		newViewMainLoginActivity screen = open();
		click(screen, R.id.flogin);
		assertTrue(loggedIn(screen).getString("username").startsWith("fb_"));
	}

	@Test
	public void googleLoginAndItsErrorDialog() throws Exception {
		System.setProperty("stub.google.account", "nv@gmail.example");
		System.setProperty("stub.google.token", "nv-google-token");
		newViewMainLoginActivity screen = open();
		click(screen, R.id.glogin);
		String username = loggedIn(screen).getString("username");
		assertTrue(username.startsWith("google_"));

		// a connection failure (7, network error) shows the error dialog; its retry logs in once the network is back
		System.setProperty("stub.google.error", "7");
		screen = open();
		click(screen, R.id.glogin);
		AirHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The property is cleared only after the dialog is up, so the retry from its button
		// succeeds.
		System.clearProperty("stub.google.error");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The message ends with the error code that was set.
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("ERROR CODE:7"));
		// The positive button retries the Google login.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(username, loggedIn(screen).getString("username"));
	}

	@Test
	public void backHidesTheListThenCloses() {
		newViewMainLoginActivity screen = open();
		click(screen, R.id.main_usernames);
		screen.onBackPressed();
		AirHost.waitFor(() -> screen.userListView.getVisibility() != View.VISIBLE);
		assertFalse(screen.isFinishing());
		// The first back only hides the list; the second finishes the screen with result code
		// 1002.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertEquals(1002, shadowOf(screen).getResultCode());
	}
}
