/*
 * Calls the extension's functions by name through AirHost, as AIR would, and checks what each one
 * leaves behind. Init must map the resources and hold the activity, and Login must send a status
 * event and set the session info. Regrister's option extra, Pay's refusal before a login and its
 * extras after one, showAlert's dialog and FBLogin's encoded event are checked too. Every test
 * starts with AirHost.init, which clears the events list and sdkCtrl, so no state crosses from one
 * test to the next.
 */
package com.ixtenia.androidlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;
import an1.loginreg_new.payActivityForNet;
import app.galrerio.newViewMainLoginActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The extension's functions, called by name through the initializer's context, as AIR calls them. */
@RunWith(RobolectricTestRunner.class)
public class ExtensionTest {

	@Test
	public void initMapsTheResources() {
		Activity host = AirHost.init();
		int packaged = host.getResources().getIdentifier("lunqi_loginregroot_newview", "layout", host.getPackageName());
		assertNotEquals(0, packaged);
		// The layout looked up by name in the host's package must exist and must equal the
		// generated R constant.
		assertEquals(packaged, R.layout.lunqi_loginregroot_newview);
		assertTrue(UDContext.sdkCtrl._activity == host);
	}

	@Test
	public void loginReachesActionScript() throws Exception {
		AirHost.init();
		// addAccount returns the new account, whose passport is the uid the status event must
		// carry.
		String passport = AirHost.server.addAccount("ext_user1", "pass123").passport;
		newViewMainLoginActivity screen = Robolectric.buildActivity(newViewMainLoginActivity.class,
				AirHost.loginIntent(newViewMainLoginActivity.class, "login")).setup().get();
		AirHost.waitFor(() -> screen.findViewById(R.id.login).hasOnClickListeners());
		AirHost.type(screen, R.id.username, "ext_user1");
		AirHost.type(screen, R.id.password, "pass123");
		AirHost.click(screen, R.id.login);
		AirHost.waitFor(screen::isFinishing);
		AirHost.returnResult(screen);

		// The event is XML that names GET_LOGIN_SUCCESS and holds the passport and code 1.
		String event = "<root><jcid>GET_LOGIN_SUCCESS</jcid><uid>" + passport + "</uid><code>1</code></root>";
		AirHost.waitFor(() -> AirHost.events.contains(event));
		assertEquals(passport, UDContext.sdkCtrl.mypassport);
		String time = UDContext.sdkCtrl.info.split(",")[0];
		// info is "time,hash"; the time is read back from info itself, so only the MD5 of game
		// code, key string, passport and time is checked.
		assertEquals(time + "," + MD5.getMD5("NZSG" + "YOUR_PRIVATE_KEY" + passport + time), UDContext.sdkCtrl.info);
	}

	@Test
	public void regristerOpensTheLoginScreenForRegistering() {
		AirHost.init();
		Intent intent = AirHost.loginIntent(newViewMainLoginActivity.class, "regirst");
		// Regrister passes "regirst" as the optiontype extra, and the screen opened with it stays
		// open.
		assertEquals("regirst", intent.getStringExtra("optiontype"));
		newViewMainLoginActivity screen = Robolectric.buildActivity(newViewMainLoginActivity.class, intent).setup().get();
		AirHost.waitFor(() -> screen.findViewById(R.id.login).hasOnClickListeners());
		assertFalse(screen.isFinishing());
	}

	@Test
	public void payOpensThePayScreenOnlyAfterALogin() {
		Activity host = AirHost.init();
		assertEquals(1, AirHost.asInt(AirHost.call("Pay", 2, "more", 5, 3)));
		assertNull(shadowOf(host).getNextStartedActivity());
		// Pay before any login returns 1, starts no screen and logs the text checked under
		// SDKWrapper.
		assertTrue(ShadowLog.getLogsForTag("SDKWrapper").get(0).msg.contains("缺少必要参数"));

		// No login has happened yet, so payIntent first hands in a login result with passport
		// 100321 and then calls Pay for item 2.
		Intent pay = AirHost.payIntent(payActivityForNet.class, "100321", "2");
		assertEquals("100321", pay.getStringExtra("gameid"));
		assertEquals("2", pay.getStringExtra("itemCode"));
		assertEquals("nzsg1", pay.getStringExtra("serverCode"));
		// The passport goes out as gameid and the session info as ssionid.
		assertEquals(UDContext.sdkCtrl.info, pay.getStringExtra("ssionid"));
	}

	@Test
	public void showAlertShowsTheDialog() {
		AirHost.init();
		AirHost.call("showAlert", "標題", "內容", 0, "確定", "取消");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("內容", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AirHost.waitFor(() -> !ShadowLog.getLogsForTag("SDKWrapper").isEmpty());
		// The negative button's click is logged with flag:0, the flag given to showAlert.
		assertTrue(ShadowLog.getLogsForTag("SDKWrapper").get(0).msg.contains("flag:0"));
	}

	@Test
	public void fbLoginSendsTheEncodedTokenToActionScript() {
		AirHost.init();
		AirHost.call("FBLogin", "fb-access-token", "secret");
		AirHost.waitFor(() -> !AirHost.events.isEmpty());
		String encoded = AirHost.events.get(0);
		// The event is four hex characters followed by at least 40 Base64 characters, and the
		// plain token must not appear in it.
		assertTrue(encoded.matches("[0-9a-f]{4}[A-Za-z0-9+/]{40,}"));
		assertFalse(encoded.contains("fb-access-token"));
	}
}
