package app.jalvedex.mainface;

import an1.example.testfacec.R;
import an1.galrerio.helper.AccountApi;
import an1.galrerio.helper.LoginResult;
import an1.loginreg_new.LoginSession;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;
import an1.zt.totalset.HttpClient;
import an1.zt.totalset.InputValidator;
import an1.zt.totalset.NetworkChecker;

import calvator.paymentStuff.totoleJob.facesizedeal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launch extras, the result handed back, the remembered accounts and the account calls that
 * the screens share. It keeps no state of its own.
 */
public class AccountManager {
	private static final String ACCOUNTS = "LUNQI_ACCOUNT_KEEP";
	private static final String LAST_ACCOUNT = "LUNQI_LAST_ACCOUNT";
	private static final String LAST_PASSWORD = "LUNQI_LAST_PASSWORD";

	/**
	 * The pay extras (gameid, itemCode, siteCode, gameCode, serverCode, ssionid, moreinfo) into
	 * AppConfig and LoginSession. False when the bundle lacks one of them.
	 */
	public boolean applyLaunchParams(Bundle data) {
		if (data == null) {
			return false;
		}
		String passport = data.getString("gameid");
		String session = data.getString("ssionid");
		if (passport == null || session == null || !session.contains(",") || data.getString("itemCode") == null
				|| data.getString("siteCode") == null || data.getString("gameCode") == null
				|| data.getString("serverCode") == null) {
			return false;
		}
		AppConfig.passport = passport;
		AppConfig.productCode = data.getString("itemCode");
		AppConfig.siteCode = data.getString("siteCode");
		AppConfig.gameCode = data.getString("gameCode");
		AppConfig.serverCode = data.getString("serverCode");
		AppConfig.gameParam = data.getString("moreinfo");
		LoginSession.getInstance().parse(session);
		return true;
	}

	/**
	 * The login extras: "login" gives 0, "regirst" 1; no extras 2, incomplete ones 3.
	 */
	public int parseOptionType(Bundle data) {
		if (data == null) {
			return 2;
		}
		String option = data.getString("optiontype");
		if (data.getString("siteCode") == null || data.getString("gameCode") == null) {
			return 3;
		}
		AppConfig.siteCode = data.getString("siteCode");
		AppConfig.gameCode = data.getString("gameCode");
		if ("login".equals(option)) {
			return 0;
		}
		if ("regirst".equals(option)) {
			return 1;
		}
		return 3;
	}

	/**
	 * Sets the screen's result with the extra "info". A success (1000) goes back as 1024, the code
	 * the game reads.
	 */
	public void buildResultIntent(Activity activity, int code, String info) {
		Intent data = new Intent();
		data.putExtra("info", info);
		activity.setResult(code == 1000 ? 1024 : code, data);
	}

	public void resetGameState() {
		AppConfig.passport = null;
		AppConfig.productCode = null;
		AppConfig.serverCode = null;
		AppConfig.gameParam = null;
	}

	/**
	 * Keeps the account as the last login; with remember its password too, and the account in the
	 * saved list, else the account leaves the list.
	 */
	public void saveAccount(Context context, boolean remember, String account, String password) {
		SharedPreferences.Editor editor = context.getSharedPreferences(ACCOUNTS, Context.MODE_PRIVATE).edit();
		if (remember) {
			editor.putString("account_" + account, password);
		} else {
			editor.remove("account_" + account);
		}
		editor.putString(LAST_ACCOUNT, account);
		editor.putString(LAST_PASSWORD, remember ? password : "");
		editor.commit();
	}

	/** The remembered accounts and their passwords. */
	public HashMap<String, String> loadAccountMap(Context context) {
		HashMap<String, String> accounts = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : context.getSharedPreferences(ACCOUNTS, Context.MODE_PRIVATE).getAll().entrySet()) {
			if (entry.getKey().startsWith("account_")) {
				accounts.put(entry.getKey().substring("account_".length()), (String) entry.getValue());
			}
		}
		return accounts;
	}

	/** {account, password} of the last login, or null. */
	public String[] loadSavedCredentials(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(ACCOUNTS, Context.MODE_PRIVATE);
		String account = preferences.getString(LAST_ACCOUNT, null);
		if (account == null) {
			return null;
		}
		return new String[] { account, preferences.getString(LAST_PASSWORD, "") };
	}

	/** 0 when logged in (the session id is in SessionStore); the server's message goes to the handler. */
	public int login(Context context, Handler handler, String account, String password) {
		return postResult(handler, new AccountApi().login(context, account, password));
	}

	/** 0 when the new account is made and logged in. */
	public int register(Context context, Handler handler, String account, String password) {
		return postResult(handler, new AccountApi().register(context, account, password, account + "@portaluser.example"));
	}

	private int postResult(Handler handler, LoginResult result) {
		handler.obtainMessage(2, result.getMessage()).sendToTarget();
		if (result.getStatus() == 100) {
			return 0;
		}
		return result.getStatus() == 101 ? 1 : 3;
	}

	/** 0 fills SessionStore's user info; 5 when the session expired. */
	public int fetchUserInfo(Context context, Handler handler, String sessionId) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "mobile_user_info"));
		params.add(new BasicNameValuePair("SessionID_LP", sessionId));
		JSONObject json = post(context, handler, params);
		if (json == null) {
			return 1;
		}
		String code = json.optString("code");
		if (code.equals("2000")) {
			SessionStore.getInstance().setUserInfo(json.optString("username"), json.optString("email"),
					json.optInt("totalPoint"), json.optInt("usePoint"));
			return 0;
		}
		handler.obtainMessage(2, json.optString("msg")).sendToTarget();
		return code.equals("1010") ? 5 : 3;
	}

	/**
	 * 0 fills SessionStore with the item's points and its URL-encoded title and text; any other
	 * answer leaves no item there (points -1).
	 */
	public int purchaseItem(Context context, Handler handler, String productCode, int points, int count) {
		SessionStore store = SessionStore.getInstance();
		store.setLpoint(-1);
		store.setTitleMsg(null);
		store.setItemContMsg(null);
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "mobile_item_info"));
		params.add(new BasicNameValuePair("productCode", productCode));
		params.add(new BasicNameValuePair("availablePoint", String.valueOf(points)));
		params.add(new BasicNameValuePair("count", String.valueOf(count)));
		params.add(new BasicNameValuePair("gamecode", AppConfig.gameCode));
		JSONObject json = post(context, handler, params);
		if (json == null) {
			return 1;
		}
		if (!json.optString("code").equals("2100")) {
			handler.obtainMessage(2, json.optString("msg")).sendToTarget();
			return 3;
		}
		store.setLpoint(json.optInt("lpoint", -1));
		store.setTitleMsg(json.optString("title"));
		store.setItemContMsg(json.optString("content"));
		return 0;
	}

	/** A pay.do call; null, with the reason sent to the handler, when no JSON comes back. */
	private JSONObject post(Context context, Handler handler, List<NameValuePair> params) {
		if (!new NetworkChecker().isNetworkAvailable(context)) {
			handler.obtainMessage(2, context.getResources().getString(R.string.Error_002) + "，"
					+ context.getResources().getString(R.string.Error_002_w)).sendToTarget();
			return null;
		}
		String answer = HttpClient.getInstance().post("http://apps.portal.example/pay.do", params);
		if (answer == null) {
			handler.obtainMessage(2, context.getResources().getString(R.string.Error_002)).sendToTarget();
			return null;
		}
		try {
			return new JSONObject(answer);
		} catch (JSONException e) {
			handler.obtainMessage(2, "JSON 解析错误").sendToTarget();
			return null;
		}
	}

	/** Opens the top-up screen. */
	public void startMainActivity(Activity activity) {
		activity.startActivity(new Intent().setClassName(activity, "an1.example.testfacec.MainFaceActivity"));
	}

	/** The view the popups are shown against. */
	public View getContentView(Context context) {
		return ((Activity) context).getWindow().getDecorView();
	}

	/**
	 * Null input fails without a toast; otherwise the first failing check shows its toast,
	 * emptiness before format.
	 */
	public boolean validateInput(Context context, String userName, String password) {
		boolean valid = false;
		if (userName != null && password != null) {
			DebugLogger.getInstance().log("註冊登錄", "判斷");
			if (userName.length() == 0) {
				Toast.makeText(context, "帳號不能為空", Toast.LENGTH_SHORT).show();
			} else if (password.length() == 0) {
				Toast.makeText(context, "密碼不能为空", Toast.LENGTH_SHORT).show();
			} else if (!InputValidator.isValidAccount(userName)) {
				Toast.makeText(context, "帳號只能是“數字或字母（區分大小寫）開頭+數字字母_@.組合”", Toast.LENGTH_SHORT).show();
			} else if (!InputValidator.isValidPassword(password)) {
				Toast.makeText(context, "请输入6-20位密码", Toast.LENGTH_SHORT).show();
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/** Scales a popup's root from its designed width. */
	public void adjustLayoutWidth(View popupRoot) {
		ViewGroup.LayoutParams layout = popupRoot.getLayoutParams();
		int[] size = facesizedeal.getmykind().facebyweight(layout.width);
		layout.width = size[0];
		layout.height = size[1];
		popupRoot.setLayoutParams(layout);
	}
}
