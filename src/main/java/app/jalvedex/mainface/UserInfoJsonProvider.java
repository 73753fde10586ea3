package app.jalvedex.mainface;

import org.json.JSONObject;

public class UserInfoJsonProvider {
	/**
	 * Reads from JsonStore, not from the json field in SessionStore.
	 */
	public JSONObject getUserJson() {
		return JsonStore.getInstance().getJson();
	}
}
