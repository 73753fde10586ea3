/*
 * Robolectric tests of payActivityForNet, the points exchange screen, on a landscape 640x360dp
 * screen. open builds the screen from AirHost's pay intent for a passport and an item code.
 * openLoaded first adds a server account with password pass123, then waits until the item message
 * is filled and exchange is enabled. The tests tap views and read toasts, popups, result codes and
 * the server's account record. Together they cover the shown texts, exchange and its result JSON,
 * too few points, the records and ratio popups, the trial upgrade, leaving the screen, and a
 * failed exchange.
 */
package an1.loginreg_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;
import an1.galrerio.usernamedba.lunqiBDServerNew;
import app.jalvedex.mainface.LoginApi;
import app.jalvedex.mainface.SessionStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtenia.androidlibrary.AirHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The pay screen as Pay opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-xhdpi")
public class PayActivityForNetTest {
	/**
	 * Kept so that tests can drive pause, resume and destroy on the same screen.
	 */
	private ActivityController<payActivityForNet> controller;
	private payActivityForNet screen;

	/**
	 * Replaces the current controller and screen; the earlier ones are not closed here.
	 */
	private void open(String passport, String itemCode) {
		controller = Robolectric.buildActivity(payActivityForNet.class,
				AirHost.payIntent(payActivityForNet.class, passport, itemCode)).setup();
		screen = controller.get();
	}

	/** A new account's pay screen, once its session, points and item texts are in. */
	private void openLoaded(String user, String itemCode) {
		AirHost.init();
		open(AirHost.server.addAccount(user, "pass123").passport, itemCode);
		// Both conditions are needed: the filled message shows the item texts arrived, and the
		// enabled exchange button shows loading has finished.
		AirHost.waitFor(() -> text(R.id.an1_lpchang_lpservicemsg).length() > 0
				&& view(R.id.an1_lpchang_duihuannow).isEnabled());
	}

	private View view(int id) {
		return screen.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private static PopupWindow popup() {
		// The latest popup shown anywhere in the app; it can still be one that was already
		// dismissed.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String popupText() {
		PopupWindow popup = popup();
		// An empty string when there is no popup, so the waits can compare without null checks.
		return popup == null ? "" : ((TextView) popup.getContentView().findViewById(R.id.an1_lpcjump_msgtext)).getText().toString();
	}

	@Test
	public void showsNamePointsAndItemTexts() {
		openLoaded("payname1", "2");
		assertEquals("payname1", text(R.id.an1_lpchang_msgtext));
		// A new server account shows a balance of 1000 points.
		assertEquals("1000", text(R.id.an1_lpchang_msgyuer));
		assertEquals("NZSG - nzsg1", text(R.id.an1_lpchang_titlemsg));
		// Item 2 is shown with quantity 1 and costs 500 points.
		assertEquals("商品 2 × 1", text(R.id.an1_lpchang_lpservicetile));
		assertEquals("兌換需要 500 點", text(R.id.an1_lpchang_lpservicemsg));

		// Back on the screen, the session is checked again.
		SessionStore.getInstance().setSessionId("expired");
		// Pause and then resume makes the screen check the session again, and the expired id
		// yields the server's expiry toast.
		controller.pause().resume();
		AirHost.waitFor(() -> ShadowToast.showedToast("ssionid 過期，請重新嘗試"));
	}

	@Test
	public void exchangeTakesThePointsAndFinishesWithTheJson() throws Exception {
		openLoaded("payswap1", "1");
		// Pay now with enough points shows the more-points message in a popup.
		AirHost.tap(view(R.id.an1_lpchang_paynow));
		AirHost.waitFor(() -> popupText().equals(screen.getString(R.string.jalvedex_morelpoint)));

		AirHost.tap(view(R.id.an1_lpchang_duihuannow));
		// After exchange, a popup with a countdown view appears, and the server has charged 100
		// points, which is item 1's price.
		AirHost.waitFor(() -> popup().getContentView().findViewById(R.id.jalvedex_timecount) != null && popup().isShowing());
		assertEquals(100, AirHost.server.account("payswap1").usePoint);
		AirHost.waitFor(screen::isFinishing);
		// The screen then finishes with code 1024 and an info JSON holding the username and the
		// points spent.
		assertEquals(1024, shadowOf(screen).getResultCode());
		JSONObject info = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("info"));
		assertEquals("payswap1", info.getString("username"));
		assertEquals(100, info.getInt("LPoint"));

		// An item that the portal doesn't sell leaves no price of the last one: exchange charges nothing.
		open(AirHost.server.account("payswap1").passport, "9");
		AirHost.waitFor(() -> ShadowToast.showedToast("儲值項錯誤") && view(R.id.an1_lpchang_duihuannow).isEnabled());
		AirHost.tap(view(R.id.an1_lpchang_duihuannow));
		AirHost.waitFor(() -> ShadowToast.showedToast("儲值項錯誤，請再次嘗試"));
		assertFalse(screen.isFinishing());
		assertEquals(100, AirHost.server.account("payswap1").usePoint);
	}

	@Test
	public void notEnoughPointsOffersTheTopUpScreen() {
		// Item 3 costs more than the balance, so exchange offers the top-up screen instead.
		openLoaded("paytop1", "3");
		AirHost.tap(view(R.id.an1_lpchang_duihuannow));
		AirHost.waitFor(() -> popupText().equals(screen.getString(R.string.jalvedex_lesslpoint)));
		AirHost.tap(popup().getContentView().findViewById(R.id.an1_lpcjump_jptopay));
		// Jumping to top-up opens MainFaceActivity and charges nothing.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals("an1.example.testfacec.MainFaceActivity", next.getComponent().getClassName());
		assertEquals(0, AirHost.server.account("paytop1").usePoint);
	}

	@Test
	public void recordsPopupLoadsBothPages() {
		openLoaded("payrec1", "1");
		// The records popup holds two pages, one for exchanges and one for payments.
		view(R.id.an1_lpchang_webmoremsg).performClick();
		AirHost.waitFor(() -> popup() != null && popup().isShowing());
		View records = popup().getContentView();
		WebView cha = (WebView) records.findViewById(R.id.jalvedex_msgweb_cha);
		WebView pay = (WebView) records.findViewById(R.id.jalvedex_msgweb_pay);
		// Each page is given its client right after its POST, and reloads when the popup opens.
		assertNotNull(shadowOf(cha).getWebViewClient());
		assertNotNull(shadowOf(pay).getWebViewClient());
		// The pay page has been reloaded exactly once, when the popup opened.
		assertEquals(1, shadowOf(pay).getReloadInvocations());
		// The pay button shows the pay page and hides the exchange page.
		records.findViewById(R.id.jalvedex_msgpay_but).performClick();
		assertEquals(View.VISIBLE, pay.getVisibility());
		assertEquals(View.GONE, cha.getVisibility());
	}

	@Test
	public void ratioPopupOpensAndCloses() {
		openLoaded("paybili1", "1");
		view(R.id.an1_lpchang_webbili).performClick();
		AirHost.waitFor(() -> popup() != null && popup().isShowing());
		View ratio = popup().getContentView();
		// The root id identifies the ratio popup, and a click on that root dismisses it.
		assertEquals(R.id.lppopwindow_root_RelativeLayout, ratio.getId());
		ratio.performClick();
		assertFalse(popup().isShowing());
	}

	@Test
	public void trialAccountUpgradesOnItsPanel() throws Exception {
		Activity host = AirHost.init();
		LoginApi api = new LoginApi();
		// fastLogin with yes returns 0 and creates a trial account, whose id leads to its passport
		// on the server.
		assertEquals(0, api.fastLogin(host, new Handler(Looper.getMainLooper()), new String[] { "yes" }));
		open(AirHost.server.account(api.getFastLoginResult().getString("id")).passport, "1");
		View panel = view(R.id.lunqi_newlpchange_tryplay);
		// The test waits until the upgrade panel is visible and the loading overlay has gone
		// before using the panel.
		AirHost.waitFor(() -> panel.getVisibility() == View.VISIBLE
				&& view(R.id.lunqi_loadView_new).getVisibility() == View.GONE);

		View ok = panel.findViewById(R.id.lunqi_tryplay_surebut);
		ok.performClick();
		// Empty fields are refused locally with the empty-account toast.
		assertEquals("帳號不能為空", ShadowToast.getTextOfLatestToast());
		((EditText) panel.findViewById(R.id.lunqi_tryplay_zhedit)).setText("payup1");
		((EditText) panel.findViewById(R.id.lunqi_tryplay_mimaedit)).setText("pass123");
		((EditText) panel.findViewById(R.id.lunqi_tryplay_mima2edit)).setText("pass123");
		ok.performClick();
		// After the upgrade, the screen shows the new name and reloads the item texts, and the
		// server no longer marks the account as a trial.
		AirHost.waitFor(() -> "payup1".equals(text(R.id.an1_lpchang_msgtext)) && text(R.id.an1_lpchang_lpservicemsg).length() > 0);
		assertEquals(View.VISIBLE, view(R.id.lunqi_newlpchange_paynow).getVisibility());
		assertFalse(AirHost.server.account("payup1").trial);
	}

	@Test
	public void leaveServiceAndLoadingOverlay() {
		openLoaded("payleave1", "1");
		// The loading overlay takes the click and shows the loading toast.
		view(R.id.lunqi_new_loadingview_rootlayout).performClick();
		assertEquals(screen.getString(R.string.an1_dialog_loadword), ShadowToast.getTextOfLatestToast());
		view(R.id.an1_mytitlebut_service).performClick();
		// The service button opens lunqiBDServerNew.
		assertEquals(lunqiBDServerNew.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.onBackPressed();
		// A back press sets 1002, and the title button sets 1003 and finishes the screen.
		assertEquals(1002, shadowOf(screen).getResultCode());
		view(R.id.an1_mytitlebut).performClick();
		assertEquals(1003, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());

		// Incomplete extras end at once with 1001, and the screen closes cleanly.
		controller = Robolectric.buildActivity(payActivityForNet.class,
				new Intent(RuntimeEnvironment.getApplication(), payActivityForNet.class)).setup();
		// A plain intent with no extras ends at once with 1001.
		assertEquals(1001, shadowOf(controller.get()).getResultCode());
		// After a full teardown, idling the main looper runs any work still posted, so a crash
		// after destroy would fail the test.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A failed exchange (here an expired session) says why; the buttons stay usable. */
	@Test
	public void failedExchangeShowsWhyAndKeepsTheButtons() {
		// The session is expired only after loading, so it is the exchange itself that fails.
		openLoaded("payfail1", "1");
		SessionStore.getInstance().setSessionId("expired");
		View exchange = view(R.id.an1_lpchang_duihuannow);
		exchange.performClick();
		AirHost.waitFor(() -> ShadowToast.showedToast("L點兌換失敗,Ssionid過期") && exchange.isEnabled());
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
		// The failed exchange charges nothing.
		assertEquals(0, AirHost.server.account("payfail1").usePoint);

		// Resetting the dialog record means the next wait can only pass on a new dialog from the
		// retry.
		ShadowAlertDialog.reset();
		exchange.performClick();
		AirHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && exchange.isEnabled());
	}
}
