/*
 * Each public call fills a form list with its own "method" value and fields, then passes it to
 * post along with the code a success must carry, for example 1000 for login, 1100 for a new
 * account and 1406 for a session check. post is the single path to the server: it checks the
 * network, sends the form, parses the JSON answer and compares its "code" with that expected code
 * to build a LoginResult. Any accepted answer that carries a "sessionID" also updates
 * SessionStore. verifySession goes further and keeps the whole JSON answer in
 * AppConfig.loginResult.
 */
package an1.galrerio.helper;

import an1.example.testfacec.R;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.HttpClient;
import an1.zt.totalset.NetworkChecker;
import app.jalvedex.mainface.SessionStore;

import android.content.Context;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account calls of the login screens. Each one blocks, so call it from a worker thread. A call
 * that gives a session stores its id in SessionStore.
 */
public class AccountApi {
	/**
	 * Shared by every call except loginWithToken, which posts to its own address.
	 */
	private static final String LOGIN_URL = "https://login.portal.example/login.do";

	/** data: {"yes"} for a new trial account, or {"no", id, ps, siteCode, t} for the saved one. */
	public LoginResult getTrialAccount(Context context, String[] data) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "mobile_fast_login"));
		// isFirst carries data[0] as given; only when it equals "no" are the four saved fields
		// read, so data then needs at least five entries.
		params.add(new BasicNameValuePair("isFirst", data[0]));
		if (data[0].equals("no")) {
			params.add(new BasicNameValuePair("id", data[1]));
			params.add(new BasicNameValuePair("ps", data[2]));
			params.add(new BasicNameValuePair("siteCode", data[3]));
			params.add(new BasicNameValuePair("t", data[4]));
		}
		// The trial login and loginWithToken both expect 1400 as their success code.
		return post(context, LOGIN_URL, params, 1400);
	}

	/** Checks a session; on success the login JSON is kept in AppConfig.loginResult. */
	public LoginResult verifySession(Context context, String siteCode, String sessionId) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "mobile_auth"));
		params.add(new BasicNameValuePair("callback", null));
		params.add(new BasicNameValuePair("sitecode", siteCode));
		params.add(new BasicNameValuePair("mos", "android"));
		params.add(new BasicNameValuePair("SessionID_LP", sessionId));
		params.add(new BasicNameValuePair("type", "login"));
		LoginResult result = post(context, LOGIN_URL, params, 1406);
		// Status 100 means the answer's code was "1406"; getData is then the parsed JSONObject,
		// and toString stores it as JSON text.
		if (result.getStatus() == 100) {
			AppConfig.loginResult = result.getData().toString();
		}
		return result;
	}

	/** Logs in with a Facebook access token. */
	public LoginResult loginWithToken(Context context, String token) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "fbuserLoginGameForMobile"));
		params.add(new BasicNameValuePair("access_token", token));
		return post(context, "http://port.portal.example/partner/portOpenWebAccess.do", params, 1400);
	}

	public LoginResult login(Context context, String account, String password) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "mobile_login"));
		params.add(new BasicNameValuePair("username", account));
		params.add(new BasicNameValuePair("password", password));
		return post(context, LOGIN_URL, params, 1000);
	}

	/** Upgrades the trial account of sessionId to the named account. */
	public LoginResult register(Context context, String account, String password, String confirmPassword,
			String email, String sessionId) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "upgradeUserAccount"));
		params.add(new BasicNameValuePair("username", account));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("repassword", confirmPassword));
		// The session id of the trial account goes along, so the server upgrades that account
		// instead of creating a new one.
		params.add(new BasicNameValuePair("SessionID_LP", sessionId));
		params.add(new BasicNameValuePair("email", email));
		return post(context, LOGIN_URL, params, 1108);
	}

	/** A new account. */
	public LoginResult register(Context context, String account, String password, String email) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "mobile_register"));
		params.add(new BasicNameValuePair("username", account));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("email", email));
		return post(context, LOGIN_URL, params, 1100);
	}

	/** Changes the password of the account. */
	public LoginResult changePassword(Context context, String account, String oldPassword, String newPassword,
			String confirmPassword) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "mobile_change_password"));
		params.add(new BasicNameValuePair("username", account));
		params.add(new BasicNameValuePair("password", oldPassword));
		params.add(new BasicNameValuePair("newpassword", newPassword));
		return post(context, LOGIN_URL, params, 1200);
	}

	/** Asks the server to mail the password of the account to its e-mail. */
	public LoginResult resetPassword(Context context, String account, String email) {
		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "mobile_reset_password"));
		params.add(new BasicNameValuePair("username", account));
		params.add(new BasicNameValuePair("email", email));
		return post(context, LOGIN_URL, params, 1300);
	}

	/**
	 * Base codes: 1 no network, 2 no answer, 3 an answer that is no JSON, 4 refused by the server.
	 */
	private LoginResult post(Context context, String url, List<NameValuePair> params, int okCode) {
		// Without a network no request is sent; the result is status 101 with base code 1, and its
		// message joins two error strings with a full-width comma.
		if (!new NetworkChecker().isNetworkAvailable(context)) {
			return new LoginResult(101, context.getString(R.string.Error_002) + "，"
					+ context.getString(R.string.Error_002_w), 1, null, null, null);
		}
		// Blocks until the server answers; a null answer becomes status 101 with base code 2.
		String answer = HttpClient.getInstance().post(url, params);
		if (answer == null) {
			return new LoginResult(101, context.getString(R.string.Error_002), 2, null, null, null);
		}
		try {
			JSONObject json = new JSONObject(answer);
			// getString throws when "code" is missing, so such an answer ends in the catch with
			// base code 3, while a missing "msg" only reads as an empty string.
			String code = json.getString("code");
			String msg = json.optString("msg");
			// The codes are compared as strings: okCode 1000 becomes "1000", so an answer with
			// code "1001" yields status 102, base code 4, server code "1001" and the JSON.
			if (!code.equals(String.valueOf(okCode))) {
				return new LoginResult(102, msg, 4, code, json, null);
			}
			// With the null fallback, an answer without "sessionID" leaves SessionStore untouched
			// and gives a null session key.
			String sessionId = json.optString("sessionID", null);
			if (sessionId != null) {
				SessionStore.getInstance().setSessionId(sessionId);
			}
			return new LoginResult(100, msg, 0, code, json, sessionId);
		} catch (JSONException e) {
			// Any parse failure maps to status 101 with base code 3 and a fixed parse-error text,
			// with no server code or data.
			return new LoginResult(101, "JSON 解析错误", 3, null, null, null);
		}
	}
}
