/*
 * Runs the shared login and register popup cases against LoginWithFbAndReg, plus its own checks of
 * the saved-account dropdown, the back press, and launch extras that lack a game code. Every test
 * opens the screen the same way, from the login intent that newViewMainLoginActivity would send.
 */
package an1.loginreg_new;

import static com.ixtenia.androidlibrary.AirHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import app.galrerio.newViewMainLoginActivity;
import app.jalvedex.mainface.AccountManager;

import com.ixtenia.androidlibrary.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginWithFbAndRegTest {

	/** The screen as the login extras open it, once its popups are bound. */
	private static LoginWithFbAndReg open(String option) {
		// The login intent is wrapped into a screen intent for this activity, with the option
		// choosing login or register.
		LoginWithFbAndReg screen = Robolectric
				.buildActivity(LoginWithFbAndReg.class, AirHost.screenIntent(LoginWithFbAndReg.class,
						AirHost.loginIntent(newViewMainLoginActivity.class, option))).setup().get();
		// The popups are bound after setup, so a listener on the register button shows that the
		// screen is ready.
		AirHost.waitFor(() -> screen.findViewById(R.id.jalvedex_reg_strart).hasOnClickListeners());
		return screen;
	}

	@Test
	public void accountLogin() throws Exception {
		LoginRegPopupCases.accountLogin(LoginWithFbAndRegTest::open, "fbreg1");
	}

	@Test
	public void registerPageCreatesAndLogsIn() throws Exception {
		LoginRegPopupCases.register(LoginWithFbAndRegTest::open, "fbreg2");
	}

	@Test
	public void facebookLogin() throws Exception {
		LoginRegPopupCases.facebookLogin(LoginWithFbAndRegTest::open, "fbreg-token");
	}

	@Test
	public void savedAccountDropdown() {
		Activity host = AirHost.init();
		// Accounts are saved in the order A then B, and the name field starts with B.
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
		// The test does not fix the adapter order, so it first finds the row holding fbregA.
		int row = "fbregA".equals(list.getAdapter().getItem(0)) ? 0 : 1;
		// Choosing a row fills both the name and the password from the saved accounts and closes
		// the popup.
		list.performItemClick(null, row, row);
		assertEquals("fbregA", name.getText().toString());
		assertEquals("pwA1234", password.getText().toString());
		assertFalse(screen.loginView.popupWindow.isShowing());
	}

	@Test
	public void trialLoginKeepsItsAccount() throws Exception {
		LoginRegPopupCases.trialLogin(LoginWithFbAndRegTest::open);
	}

	@Test
	public void backAndIncompleteExtras() {
		AirHost.init();
		LoginWithFbAndReg screen = open("login");
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		// A back press finishes with result code 1002.
		assertEquals(1002, shadowOf(screen).getResultCode());

		// The same intent with gameCode set to null is refused during setup with code 1001 and a
		// toast asking the user to enter again.
		Intent incomplete = AirHost.screenIntent(LoginWithFbAndReg.class,
				AirHost.loginIntent(newViewMainLoginActivity.class, "login")).putExtra("gameCode", (String) null);
		LoginWithFbAndReg refused = Robolectric.buildActivity(LoginWithFbAndReg.class, incomplete).setup().get();
		assertEquals(1001, shadowOf(refused).getResultCode());
		assertEquals("數據不完整，請再次進入", ShadowToast.getTextOfLatestToast());
	}
}
