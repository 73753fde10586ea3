package com.ixtenia.androidlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import an1.zt.totalset.AppConfig;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import portal.PortalServer;

/** Plays AIR's part for the tests: the game's activity, the extension's context and its functions. */
public class AirHost {

	/** The game portal's stand-in, started once; every request of the library goes to it. */
	public static PortalServer server;

	/** The extension's context, as AIR holds it, on the game's activity. */
	public static FREContext context;
	public static Activity host;
	/** The codes of the status events the extension dispatched to ActionScript. */
	public static final List<String> events = new ArrayList<String>();
	private static int requestCode;

	/** A new run of the game: AIR makes the extension's context through its initializer, then Init. */
	public static Activity init() {
		if (server == null) {
			server = PortalServer.start();
		}
		AppConfig.serverAddress = server.address();
		Session.setActiveSession(null);
		if (context != null) {
			context.dispose();
		}
		UDContext.sdkCtrl = null;
		events.clear();
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// The game, as the host app, holds READ_PHONE_STATE (the login report reads the phone).
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		context = new UDExtension().createContext("");
		context.setActivity(host);
		context.setStatusEventListener((code, level) -> events.add(code));
		assertEquals(1, asInt(call("Init")));
		return host;
	}

	/** ActionScript calls one of the extension's functions with ints and Strings. */
	public static FREObject call(String name, Object... args) {
		try {
			FREObject[] objects = new FREObject[args.length];
			for (int i = 0; i < args.length; i++) {
				objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i])
						: FREObject.newObject((String) args[i]);
			}
			return context.getFunctions().get(name).call(context, objects);
		} catch (FREWrongThreadException e) {
			throw new IllegalStateException(e);
		}
	}

	public static int asInt(FREObject object) {
		try {
			return object.getAsInt();
		} catch (FREWrongThreadException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The screen the extension started for a result; fails when it is not the screen named. */
	private static Intent started(Class<?> screen) {
		ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		shadowOf(host).getNextStartedActivity();
		requestCode = started.requestCode;
		assertEquals(screen.getName(), started.intent.getComponent().getClassName());
		return started.intent;
	}

	/**
	 * A screen that nothing in the code opens, by its own Intent with the extras its code reads: those
	 * that the extension gave its login or pay screen.
	 */
	public static Intent screenIntent(Class<?> screen, Intent extensionIntent) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extensionIntent);
	}

	/** AIR hands the result of the screen it started to the extension. */
	public static void returnResult(Activity screen) {
		AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityResult(requestCode,
				shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** The login screen that the extension's Login ("login") or Regrister ("regirst") opens. */
	public static Intent loginIntent(Class<?> screen, String optionType) {
		call(optionType.equals("regirst") ? "Regrister" : "Login");
		return started(screen);
	}

	/** The pay screen that the extension's Pay opens once the game has logged the passport in. */
	public static Intent payIntent(Class<?> screen, String passport, String itemCode) {
		if (!passport.equals(UDContext.sdkCtrl.mypassport)) {
			AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityResult(110, 1024,
					new Intent().putExtra("info", "{\"username\":\"\",\"passport\":\"" + passport + "\"}"));
		}
		call("Pay", Integer.parseInt(itemCode), "", 1, 1);
		return started(screen);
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
		tap(screen.findViewById(id));
	}

	/** The user taps a view, which must lie wholly on screen: performClick alone ignores what shows. */
	public static void tap(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		Rect seen = new Rect();
		assertTrue("not wholly on screen", view.isShown() && view.getGlobalVisibleRect(seen) && view.getHeight() > 0
				&& seen.width() == view.getWidth() && seen.height() == view.getHeight());
		view.performClick();
	}

	/** The user's finger touches the screen at a point: the view that shows there takes it. */
	public static void touch(Activity screen, int x, int y) {
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		}
		shadowOf(Looper.getMainLooper()).idle();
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
