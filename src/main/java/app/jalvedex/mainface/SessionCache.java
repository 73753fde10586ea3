/*
 * Keeps one process-wide instance, created by getInstance on its first call and returned on every
 * later call; setUserInfo replaces the stored JSON user info, and getUserInfo returns null until
 * it is set.
 */
package app.jalvedex.mainface;

import java.util.ArrayList;

import org.json.JSONObject;

class SessionCache {

	private SessionCache() {
	}

	private ArrayList accounts = null;
	private JSONObject userInfo = null;

	static private SessionCache instance = null;

	static SessionCache getInstance() {
		if (instance == null) {
			instance = new SessionCache();
		}

		return instance;
	}

	public void setUserInfo(JSONObject userInfo) {
		this.userInfo = userInfo;
	}

	public JSONObject getUserInfo() {
		return userInfo;
	}
}
