/*
 * Serves as the AIR extension context: it maps the function names the AIR side calls to
 * FREFunction objects and listens to activity results and state changes through
 * AndroidActivityWrapper. On a successful login result it stores the passport, builds a
 * time-stamped MD5 session value, writes both into the shared SDKWrapper and broadcasts a success
 * message. dispose removes both listeners and unregisters Init's receiver.
 */
package com.ixtenia.androidlibrary;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UDContext extends FREContext implements ActivityResultCallback,
		StateChangeCallback {

	private static final String TAG = "UDContext";
	private AndroidActivityWrapper aaw = null;
	/**
	 * This field is static, so every function class reaches the single wrapper that Init creates
	 * on its first call.
	 */
	public static SDKWrapper sdkCtrl = null;
	private String userName = null;
	private String mypassport = null;
	private String info = null;

	public UDContext() {
		// Both listeners stay registered until dispose removes them.
		aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
		aaw.addActivityResultListener(this);
		aaw.addActivityStateChangeListner(this);

	}

	@Override
	public void dispose() {
		if (aaw != null) {
			aaw.removeActivityResultListener(this);
			aaw.removeActivityStateChangeListner(this);
		}
		InitFunction.unregisterReceiver();
	}

	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap();

		functionMap.put("Init", new InitFunction());

		functionMap.put("Login", new LoginFunction());

		functionMap.put("Regrister", new RegristerFunction());

		functionMap.put("FBLogin", new FBLoginFunction());

		functionMap.put("Pay", new PayFunction());

		functionMap.put("showAlert", new ShowAlertFunction());
		return functionMap;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				// Only request 110 with result 1024 is handled, and any other request or result is
				// ignored.
				if (requestCode == 110) {
					if (resultCode == 1024) {
						try {
							// The "info" extra must be JSON with username and passport. A missing
							// key throws JSONException, which is logged, and any field set before
							// that point keeps its new value.
							JSONObject ja = new JSONObject(bundle.getString("info"));
							userName = ja.getString("username");
							mypassport = ja.getString("passport");
							sdkCtrl.mypassport = mypassport;
							String timeString = String.valueOf(System
									.currentTimeMillis());

							// Builds the time, a comma, then the MD5 of siteCode, privateKey,
							// passport and time, so a time of 1234 gives "1234," followed by that
							// digest.
							info = timeString
									+ ","
									+ MD5.getMD5(sdkCtrl.siteCode + sdkCtrl.privateKey
											+ mypassport + timeString);
							sdkCtrl.info = info;
							
							//通知AS.登录结果成功

							sdkCtrl.sendBroadcastToAS("<root><jcid>GET_LOGIN_SUCCESS</jcid><uid>" + mypassport+ "</uid><code>1</code></root>");
							
							
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}

			}
		}

	}

	@Override
	public void onActivityStateChanged(
			AndroidActivityWrapper.ActivityState state) {
		switch (state) {
		case RESUMED:

			break;
		case STARTED:
			break;
		case DESTROYED:
			break;
		case PAUSED:
			break;
		case STOPPED:
			break;
		case RESTARTED:
			break;
		}
	}

	public void onConfigurationChanged(Configuration paramConfiguration) {
	}
}
