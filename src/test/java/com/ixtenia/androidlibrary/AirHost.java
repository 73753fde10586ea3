package com.ixtenia.androidlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import an1.zt.totalset.AppConfig;

import com.adobe.fre.FREContext;
import com.facebook.Session;
import com.adobe.fre.FREFunction;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

/** Plays AIR's part for the tests: a host activity whose extension context has been initialised. */
public class AirHost {

	/** The game portal's stand-in, started once; every request of the library goes to it. */
	public static PortalServer server;

	public static Activity init() {
		if (server == null) {
			server = PortalServer.start();
		}
		AppConfig.serverAddress = server.address();
		// A new run of the game: no Facebook session left from an earlier one.
		Session.setActiveSession(null);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// The game, as the host app, holds READ_PHONE_STATE (the login report reads the phone).
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		FREContext context = new FREContext() {
			public Map<String, FREFunction> getFunctions() {
				return null;
			}

			public void dispose() {
			}
		};
		context.setActivity(host);
		ResHandle.setResourctID(context, "GET_RESOURCES_ID");
		return host;
	}

	/** The extras SDKWrapper.udLogin gives the login screens. */
	public static Intent loginIntent(Class<?> screen, String optionType) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("siteCode", "NZSG")
				.putExtra("gameCode", "NZSG").putExtra("optiontype", optionType)
				.putExtra("thepackagename", RuntimeEnvironment.getApplication().getPackageName());
	}

	/** The extras SDKWrapper.udPay gives the pay screens for a logged-in passport (server 1). */
	public static Intent payIntent(Class<?> screen, String passport, String itemCode) {
		String time = String.valueOf(System.currentTimeMillis());
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("state", 0)
				.putExtra("gameid", passport).putExtra("itemCode", itemCode).putExtra("siteCode", "NZSG")
				.putExtra("gameCode", "NZSG").putExtra("serverCode", "nzsg1")
				.putExtra("packageName", RuntimeEnvironment.getApplication().getPackageName())
				.putExtra("ssionid", time + "," + MD5.getMD5("NZSG" + "YOUR_PRIVATE_KEY" + passport + time))
				.putExtra("moreinfo", "").putExtra("glevel", 1);
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The user types text into the screen's field. */
	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** The user taps the screen's view. */
	public static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	/** Waits for a login screen to finish and gives the login JSON it handed back with 1024. */
	public static JSONObject loggedIn(Activity screen) throws Exception {
		waitFor(screen::isFinishing);
		assertEquals(1024, shadowOf(screen).getResultCode());
		JSONObject info = new JSONObject(shadowOf(screen).getResultIntent().getStringExtra("info"));
		assertEquals(server.account(info.getString("username")).passport, info.getString("passport"));
		return info;
	}
}
