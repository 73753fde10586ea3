/*
 * Tests jalvedex_mainface, the exchange screen: header loading, the login panel, an exchange with
 * countdown and JSON result, the top-up path when points fall short, the records and ratio popups,
 * the title buttons, the saved-account dropdown, Facebook login and the register panel. open()
 * builds the screen from pay extras under a new passport each call and waits until the login panel
 * shows and the service message has loaded. openLoggedIn then adds a server account and logs it in
 * through that panel. The helpers read views through the screen field, which open() replaces.
 */
package app.jalvedex.mainface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;
import an1.galrerio.usernamedba.lunqiBDServerNew;
import an1.loginreg_new.payActivityForNet;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtenia.androidlibrary.AirHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The exchange main screen, opened by an Intent with the pay extras after Init. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w533dp-h320dp-land-hdpi")
public class JalvedexMainfaceTest {
	/**
	 * Pre-increment makes the first passport "player1", and each later call gets the next number.
	 */
	private static int players;
	private jalvedex_mainface screen;

	/** The screen for a game passport with no session kept: the header loads, the login panel opens. */
	private void open(String itemCode) {
		AirHost.init();
		screen = Robolectric.buildActivity(jalvedex_mainface.class,
				AirHost.screenIntent(jalvedex_mainface.class,
						AirHost.payIntent(payActivityForNet.class, "player" + ++players, itemCode))).setup().get();
		// Both conditions are needed: the panel can show before the header's service message
		// arrives.
		AirHost.waitFor(() -> shown(loginPanel()) && text(R.id.an1_lpchang_lpservicemsg).length() > 0);
	}

	/** Logs a new account (1000 points) in on the login panel. */
	private void openLoggedIn(String user, String itemCode) {
		open(itemCode);
		AirHost.server.addAccount(user, "pass123");
		fill(loginPanel(), R.id.an1_jalvedex_loginname, user);
		fill(loginPanel(), R.id.an1_jalvedex_loginwords, "pass123");
		AirHost.tap(loginPanel().findViewById(R.id.an1_jalvedex_loginbut));
		// The name text shows the username only after login, so it marks the login as done.
		AirHost.waitFor(() -> user.equals(text(R.id.an1_lpchang_msgtext)));
	}

	private View loginPanel() {
		// The panel is created after the screen, so this returns null until then, and shown()
		// treats null as hidden.
		return screen.loginPanel == null ? null : screen.loginPanel.rootView;
	}

	private static boolean shown(View panel) {
		return panel != null && panel.getVisibility() == View.VISIBLE;
	}

	private static void fill(View panel, int id, String value) {
		((EditText) panel.findViewById(id)).setText(value);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * The user taps the screen's left edge, level with the panel's box, which stands clear of the
	 * title: the panel's backing takes the tap and hides the panel.
	 */
	private void tapBeside(View panel) {
		Rect box = new Rect();
		Rect title = new Rect();
		panel.findViewById(R.id.lunqi360_layout_pop_root).getGlobalVisibleRect(box);
		screen.findViewById(R.id.an1_mytitlebut).getGlobalVisibleRect(title);
		// The panel box must not overlap the title, so that a tap 2 px from the left edge at the
		// box's centre height lands on the backing, not on the title button.
		assertFalse(Rect.intersects(box, title));
		AirHost.touch(screen, 2, box.centerY());
		AirHost.waitFor(() -> !shown(panel));
	}

	private static PopupWindow popup() {
		// This returns the newest popup of the whole application, possibly an earlier one, so
		// callers also check isShowing.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void headerThenNameAndPointsOnceLoggedIn() {
		openLoggedIn("jalvname1", "2");
		// For item "2" the header asks for 500 points, and the new account's balance shows as
		// 1000.
		assertEquals("NZSG - nzsg1", text(R.id.an1_lpchang_titlemsg));
		assertEquals("商品 2 × 1", text(R.id.an1_lpchang_lpservicetile));
		assertEquals("兌換需要 500 點", text(R.id.an1_lpchang_lpservicemsg));
		assertEquals("1000", text(R.id.an1_lpchang_msgyuer));
		assertFalse(shown(loginPanel()));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.an1_lpchang_count).getVisibility());
	}

	@Test
	public void exchangeTakesThePointsCountsDownAndFinishesWithTheJson() throws Exception {
		openLoggedIn("jalvswap1", "1");
		AirHost.tap(screen.findViewById(R.id.an1_lpchang_duihuannow));
		AirHost.waitFor(() -> popup() != null && popup().isShowing()
				&& popup().getContentView().findViewById(R.id.jalvedex_timecount) != null);
		// Item "1" takes 100 points on the server while the countdown is showing, and the same 100
		// appears as LPoint in the result.
		assertEquals(100, AirHost.server.account("jalvswap1").usePoint);
		AirHost.waitFor(screen::isFinishing);
		assertEquals(1024, shadowOf(screen).getResultCode());
		JSONObject info = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("info"));
		assertEquals("jalvswap1", info.getString("username"));
		assertEquals(100, info.getInt("LPoint"));
	}

	@Test
	public void uncoveredPointsOfferTheTopUpScreen() {
		// Item "3" needs more than the 1000 points, so exchanging offers top-up, and the server's
		// usePoint stays 0.
		openLoggedIn("jalvtop1", "3");
		AirHost.tap(screen.findViewById(R.id.an1_lpchang_paynow));
		assertEquals("an1.example.testfacec.MainFaceActivity",
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		AirHost.tap(screen.findViewById(R.id.an1_lpchang_duihuannow));
		AirHost.waitFor(() -> popup() != null && popup().isShowing());
		View notice = popup().getContentView();
		assertEquals(screen.getString(R.string.jalvedex_lesslpoint),
				((TextView) notice.findViewById(R.id.an1_lpcjump_msgtext)).getText().toString());
		AirHost.tap(notice.findViewById(R.id.an1_lpcjump_jptopay));
		assertEquals("an1.example.testfacec.MainFaceActivity",
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, AirHost.server.account("jalvtop1").usePoint);
	}

	@Test
	public void recordsAndRatioPopupsOpen() {
		openLoggedIn("jalvrec1", "1");
		AirHost.tap(screen.findViewById(R.id.an1_lpchang_webmoremsg));
		AirHost.waitFor(() -> popup() != null && popup().isShowing());
		assertNotNull(popup().getContentView().findViewById(R.id.jalvedex_msgweb_pay));
		popup().dismiss();

		AirHost.tap(screen.findViewById(R.id.an1_lpchang_webbili));
		AirHost.waitFor(() -> popup() != null && popup().isShowing());
		// The ratio popup is recognised by its root layout id.
		assertEquals(R.id.lppopwindow_root_RelativeLayout, popup().getContentView().getId());
	}

	@Test
	public void titleServiceAndBack() {
		open("1");
		AirHost.tap(screen.findViewById(R.id.an1_mytitlebut_service));
		assertEquals(lunqiBDServerNew.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.onBackPressed();
		// Back sets result code 1002; the title button then sets 1003 and finishes.
		assertEquals(1002, shadowOf(screen).getResultCode());
		AirHost.tap(screen.findViewById(R.id.an1_mytitlebut));
		assertEquals(1003, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());

		// Incomplete extras end in onCreate with 1001 (Android then goes straight to onDestroy).
		jalvedex_mainface bare = Robolectric.buildActivity(jalvedex_mainface.class,
				new Intent(RuntimeEnvironment.getApplication(), jalvedex_mainface.class)).create().get();
		assertEquals(1001, shadowOf(bare).getResultCode());
	}

	@Test
	public void savedAccountsFillTheFieldsAndSwitchAccountReopensTheLogin() {
		openLoggedIn("jalvsave1", "1");
		// The count button logs out, which empties the name, hides the button and reopens the
		// login panel.
		AirHost.tap(screen.findViewById(R.id.an1_lpchang_count));
		AirHost.waitFor(() -> shown(loginPanel()));
		assertEquals("", text(R.id.an1_lpchang_msgtext));
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.an1_lpchang_count).getVisibility());

		fill(loginPanel(), R.id.an1_jalvedex_loginname, "");
		fill(loginPanel(), R.id.an1_jalvedex_loginwords, "");
		AirHost.tap(loginPanel().findViewById(R.id.an1_jalvedex_listbut));
		PopupWindow dropdown = screen.loginPanel.popupWindow;
		assertTrue(dropdown.isShowing());
		((ListView) dropdown.getContentView()).performItemClick(null, 0, 0);
		AirHost.waitFor(() -> "pass123".equals(((EditText) loginPanel().findViewById(R.id.an1_jalvedex_loginwords)).getText().toString()));
		assertEquals("jalvsave1", ((EditText) loginPanel().findViewById(R.id.an1_jalvedex_loginname)).getText().toString());
		assertFalse(dropdown.isShowing());
	}

	@Test
	public void facebookTokenLogsIn() {
		open("1");
		// The finally clears the property so later tests do not log in with this token.
		System.setProperty("stub.facebook.token", "jalvfb-token");
		try {
			AirHost.tap(loginPanel().findViewById(R.id.an1_jalvedex_fbbut));
			AirHost.waitFor(() -> text(R.id.an1_lpchang_msgtext).startsWith("fb_"));
		} finally {
			System.clearProperty("stub.facebook.token");
		}
		// An account made by Facebook login also starts with 1000 points.
		assertEquals("1000", text(R.id.an1_lpchang_msgyuer));
	}

	@Test
	public void registerPanelMakesAnAccountAndLogsIn() {
		open("1");
		AirHost.tap(loginPanel().findViewById(R.id.an1_jalvedex_regbut));
		AirHost.waitFor(() -> screen.registerPanel != null && shown(screen.registerPanel.regPopupView));
		View reg = screen.registerPanel.regPopupView;
		// The register panel hides on a tap beside it, just like the login panel.
		tapBeside(reg);
		// exchanging while logged out asks for the login again
		AirHost.tap(screen.findViewById(R.id.an1_lpchang_duihuannow));
		AirHost.waitFor(() -> shown(loginPanel()));
		// After the login panel is dismissed, exchanging again brings it back.
		tapBeside(loginPanel());
		AirHost.tap(screen.findViewById(R.id.an1_lpchang_duihuannow));
		AirHost.waitFor(() -> shown(loginPanel()));
		AirHost.tap(loginPanel().findViewById(R.id.an1_jalvedex_regbut));
		AirHost.waitFor(() -> shown(reg));
		// Back-to-login swaps the register panel for the login panel.
		AirHost.tap(reg.findViewById(R.id.jalvedex_reg_backtologin));
		AirHost.waitFor(() -> shown(loginPanel()));
		assertFalse(shown(reg));

		AirHost.tap(loginPanel().findViewById(R.id.an1_jalvedex_regbut));
		AirHost.waitFor(() -> shown(reg));
		fill(reg, R.id.jalvedex_reg_nametxt, "jalvnew1");
		fill(reg, R.id.jalvedex_reg_mimatxt, "pass123");
		fill(reg, R.id.jalvedex_reg_renametxt, "pass124");
		AirHost.tap(reg.findViewById(R.id.jalvedex_reg_strart));
		// showedToast finds the mismatch toast even if a later toast has replaced it.
		AirHost.waitFor(() -> ShadowToast.showedToast("兩次輸入的密碼不同"));
		fill(reg, R.id.jalvedex_reg_renametxt, "pass123");
		AirHost.tap(reg.findViewById(R.id.jalvedex_reg_strart));
		AirHost.waitFor(() -> "jalvnew1".equals(text(R.id.an1_lpchang_msgtext)));
		assertNotNull(AirHost.server.account("jalvnew1"));
		// The register form's name field is cleared after a successful registration.
		assertEquals("", ((EditText) reg.findViewById(R.id.jalvedex_reg_nametxt)).getText().toString());
	}
}
