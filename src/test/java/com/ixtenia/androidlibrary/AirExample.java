/*
 * Walks one game session through AirHost and prints each step: Init, the login screen the
 * extension opens, a typed login, the status event sent back, the pay Intent, an alert and a
 * Facebook login. The user name and password come from system properties, with defaults, and are
 * added to the portal server before the login. The steps depend on their order, because payIntent
 * reads the passport that the returned login result left in UDContext.sdkCtrl.
 */
package com.ixtenia.androidlibrary;

import static org.robolectric.Shadows.shadowOf;

import an1.example.testfacec.R;
import an1.loginreg_new.payActivityForNet;
import app.galrerio.newViewMainLoginActivity;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The example: plays AIR for a game that logs a user in and pays (see README). The account
 * -Dexample.user / -Dexample.password exists on the portal's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AirExample {

	@Test
	public void run() throws Exception {
		String user = System.getProperty("example.user", "player1");
		String password = System.getProperty("example.password", "pass123");
		AirHost.init();
		System.out.println("Init -> 1 (portal stand-in at " + AirHost.server.address() + ")");
		AirHost.server.addAccount(user, password);

		Intent login = AirHost.loginIntent(newViewMainLoginActivity.class, "login");
		System.out.println("Login -> opened " + login.getComponent().getShortClassName() + " " + login.getExtras());
		Activity screen = Robolectric.buildActivity(newViewMainLoginActivity.class, login).setup().get();
		// The login button gets its listener after setup, so typing and tapping wait for it.
		AirHost.waitFor(() -> screen.findViewById(R.id.login).hasOnClickListeners());
		AirHost.type(screen, R.id.username, user);
		AirHost.type(screen, R.id.password, password);
		AirHost.click(screen, R.id.login);
		AirHost.waitFor(screen::isFinishing);
		System.out.println("login screen result " + shadowOf(screen).getResultCode() + " info "
				+ (shadowOf(screen).getResultIntent() == null ? null : shadowOf(screen).getResultIntent().getStringExtra("info")));
		// returnResult passes the finished screen's result code and Intent to the activity wrapper
		// under the saved request code, as AIR would, and the extension answers with the status
		// event awaited next.
		AirHost.returnResult(screen);
		AirHost.waitFor(() -> !AirHost.events.isEmpty());
		System.out.println("status event " + AirHost.events.get(0));

		String passport = UDContext.sdkCtrl.mypassport;
		// The passport comes from sdkCtrl itself, so payIntent finds it already logged in and
		// calls Pay without first handing in a login result.
		Intent pay = AirHost.payIntent(payActivityForNet.class, passport, "1");
		System.out.println("Pay -> opened " + pay.getComponent().getShortClassName() + " " + pay.getExtras());

		// showAlert takes a title, a message, the int flag 0, then the positive and negative
		// button labels.
		AirHost.call("showAlert", "提示", "歡迎回來 " + user, 0, "確定", "取消");
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println("showAlert -> " + ((TextView) alert.findViewById(android.R.id.message)).getText());

		AirHost.call("FBLogin", System.getProperty("example.fbToken", "sample-access-token"), "sample-key");
		// The login status event is already at index 0, so FBLogin's event is the second one.
		AirHost.waitFor(() -> AirHost.events.size() > 1);
		System.out.println("FBLogin -> status event " + AirHost.events.get(1));
	}
}
