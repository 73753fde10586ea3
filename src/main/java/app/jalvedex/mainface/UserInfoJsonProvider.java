package app.jalvedex.mainface;

import org.json.JSONObject;

public class UserInfoJsonProvider {
	/**
	 * Reads from SessionCache, not from the json field in SessionStore.
	 */
	public JSONObject getUserJson() {
		return SessionCache.getInstance().getUserInfo();
	}
}
