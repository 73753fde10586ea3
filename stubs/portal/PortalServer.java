// Stand-in for the game portal's servers (a game's server): one small HTTP server on 127.0.0.1
// that answers the form POSTs of the library, whatever host the code names (set
// AppConfig.serverAddress to address()). Accounts, sessions, orders and points live in memory; a
// new account starts with the points of the system property "stub.portal.points" (1000), items
// are priced by product code in PRICES. Answers carry the JSON fields and codes the code parses.
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PortalServer {

	/** Item prices in points by product code. */
	static final Map<String, Integer> PRICES = new HashMap<String, Integer>();
	static {
		PRICES.put("1", 100);
		PRICES.put("2", 500);
		PRICES.put("3", 5000);
	}

	public static class Account {
		public String username;
		public String password;
		public String email;
		public String passport;
		public boolean trial;
		public int totalPoint;
		public int usePoint;
	}

	private final HttpServer server;
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final Map<String, Account> sessions = new HashMap<String, Account>();
	/** Facebook and Google identities by kind and token: the account keeps its identity when renamed. */
	private final Map<String, Account> identities = new HashMap<String, Account>();
	private final Map<String, String> orders = new HashMap<String, String>();
	/** Every request answered: its path and its parameters. */
	public final List<Map<String, String>> requests = new ArrayList<Map<String, String>>();
	private int nextPassport = 100001;

	private PortalServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> answer(exchange));
		server.start();
	}

	public static PortalServer start() {
		try {
			return new PortalServer();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	/** Scheme, host and port, for AppConfig.serverAddress. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** A registered account, as if made through the portal's own pages. */
	public synchronized Account addAccount(String username, String password) {
		return create(username, password, username + "@portaluser.example", false);
	}

	public synchronized Account account(String username) {
		return accounts.get(username);
	}

	/** The requests made to a path, oldest first. */
	public synchronized List<Map<String, String>> requests(String path) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> request : requests) {
			if (path.equals(request.get("path"))) {
				found.add(request);
			}
		}
		return found;
	}

	private void answer(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			body.write(buffer, 0, n);
		}
		Map<String, String> p = new HashMap<String, String>();
		for (String pair : body.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		String path = exchange.getRequestURI().getPath();
		byte[] reply;
		int status = 200;
		synchronized (this) {
			Map<String, String> logged = new HashMap<String, String>(p);
			logged.put("path", path);
			requests.add(logged);
			JSONObject json;
			try {
				json = route(path, p);
			} catch (JSONException e) {
				throw new IOException(e);
			}
			if (json == null) {
				status = 404;
				reply = new byte[0];
			} else {
				reply = json.toString().getBytes("UTF-8");
			}
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	private JSONObject route(String path, Map<String, String> p) throws JSONException, IOException {
		String method = String.valueOf(p.get("method"));
		if (path.endsWith("/login.do")) {
			switch (method) {
			case "mobile_passport_login": return passportLogin(p);
			case "mobile_auth": return auth(p);
			case "upgradeUserAccount": return upgrade(p);
			case "mobile_fast_login": return fastLogin(p);
			case "mobile_login": return login(p);
			case "mobile_register": return register(p);
			case "mobile_change_password": return changePassword(p);
			case "mobile_reset_password": return resetPassword(p);
			}
		} else if (path.endsWith("/partner/portOpenWebAccess.do") && method.equals("fbuserLoginGameForMobile")) {
			return tokenLogin("fb", p.get("access_token"), 1400);
		} else if (path.endsWith("/google/mobile_init_request.jsp")) {
			return reply("001", "ok").put("appid", p.get("gameCode") + ".apps.portal.example");
		} else if (path.endsWith("/google/mobile_request.jsp")) {
			return tokenLogin("google", p.get("access_token"), 1400);
		} else if (path.endsWith("/mobile_store_getgameInfo_public.jsp")) {
			return reply("1", "ok").put("gameName", p.get("gameCode")).put("serverName", p.get("serverCode"));
		} else if (path.endsWith("/mgameparam/mobileGameParam.do")) {
			return reply("003", "遊戲參數已保存");
		} else if (path.endsWith("/pay.do")) {
			switch (method) {
			case "chargeToGame": return charge(p);
			case "mobile_user_info": return userInfo(p);
			case "mobile_item_info": return itemInfo(p);
			}
		} else if (path.endsWith("/mobile_store_notice.jsp")) {
			return reply("003", "ok").put("cont", URLEncoder.encode("「" + p.get("gameCode") + "」儲值公告：儲值點數即時到帳。", "UTF-8"));
		} else if (path.endsWith("/mobile_store_paylist.jsp")) {
			return payList(p);
		} else if (path.endsWith("/mobile_checkorder.jsp")) {
			return orders.containsKey(p.get("tid")) ? reply("3", "訂單已完成") : reply("0", "查無此訂單");
		} else if (path.endsWith("/adv/adv_mobile.jsp")) {
			return reply("1", "ok");
		}
		return null;
	}

	private static JSONObject reply(Object code, String msg) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg);
	}

	private Account create(String username, String password, String email, boolean trial) {
		Account account = new Account();
		account.username = username;
		account.password = password;
		account.email = email;
		account.trial = trial;
		account.passport = String.valueOf(nextPassport++);
		account.totalPoint = Integer.getInteger("stub.portal.points", 1000);
		accounts.put(username, account);
		return account;
	}

	private String newSession(Account account) {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, account);
		return sid;
	}

	private Account byPassport(String passport) {
		for (Account account : accounts.values()) {
			if (account.passport.equals(passport)) {
				return account;
			}
		}
		return null;
	}

	private static boolean blank(String s) {
		return s == null || s.length() == 0;
	}

	/** ck is the MD5 of sitecode, the shared key, passport and t, as the SDK signs it. */
	private JSONObject passportLogin(Map<String, String> p) throws JSONException {
		Account account = byPassport(p.get("passport"));
		if (account == null) {
			return reply(1001, "帳號不存在");
		}
		String signed = p.get("sitecode") + System.getProperty("stub.portal.privateKey", "YOUR_PRIVATE_KEY")
				+ p.get("passport") + p.get("t");
		if (blank(p.get("t")) || !md5(signed).equals(p.get("ck"))) {
			return reply(1002, "登錄驗證失敗");
		}
		return reply(1000, "登錄成功").put("sessionID", newSession(account)).put("isUpgreat", account.trial ? 1 : 0);
	}

	private JSONObject auth(Map<String, String> p) throws JSONException {
		Account account = sessions.get(p.get("SessionID_LP"));
		if (account == null) {
			return reply(1407, "Ssionid過期，請重新登錄");
		}
		String site = blank(p.get("sitecode")) ? "android" : p.get("sitecode");
		return reply(1406, "驗證成功").put("username", account.username).put("passport", account.passport)
				.put("pnCode", site);
	}

	private JSONObject upgrade(Map<String, String> p) throws JSONException {
		Account account = sessions.get(p.get("SessionID_LP"));
		String username = p.get("username");
		// a trial, Facebook or Google account (none has an e-mail yet) gets a name of its own
		if (account == null || account.email != null) {
			return reply(1109, "Ssionid過期或不是試玩帳號");
		}
		if (blank(username) || blank(p.get("password")) || !p.get("password").equals(p.get("repassword"))) {
			return reply(1110, "帳號或密碼不正確");
		}
		if (accounts.containsKey(username)) {
			return reply(1111, "帳號已存在");
		}
		accounts.remove(account.username);
		account.username = username;
		account.password = p.get("password");
		account.email = p.get("email");
		account.trial = false;
		accounts.put(username, account);
		return reply(1108, "升級成功");
	}

	/** isFirst "yes" makes a trial account; "no" logs the trial account id/ps in again. */
	private JSONObject fastLogin(Map<String, String> p) throws JSONException {
		Account account;
		if ("no".equals(p.get("isFirst"))) {
			account = accounts.get(p.get("id"));
			if (account == null || !account.trial || !account.password.equals(p.get("ps"))) {
				return reply(1401, "試玩帳號不存在");
			}
		} else {
			account = create("guest" + nextPassport, UUID.randomUUID().toString().substring(0, 8), null, true);
		}
		String site = blank(p.get("siteCode")) ? "android" : p.get("siteCode");
		return reply(1400, "試玩登錄成功").put("sessionID", newSession(account)).put("id", account.username)
				.put("ps", account.password).put("siteCode", site).put("t", String.valueOf(System.currentTimeMillis()));
	}

	private JSONObject tokenLogin(String kind, String token, int okCode) throws JSONException {
		if (blank(token)) {
			return reply(String.valueOf(okCode + 1), "token無效");
		}
		String identity = kind + "_" + md5(token).substring(0, 10);
		Account account = identities.get(identity);
		if (account == null) {
			account = create(identity, UUID.randomUUID().toString().substring(0, 8), null, false);
			identities.put(identity, account);
		}
		return reply(String.valueOf(okCode), "登錄成功").put("sessionID", newSession(account));
	}

	private JSONObject login(Map<String, String> p) throws JSONException {
		Account account = accounts.get(p.get("username"));
		if (account == null || !account.password.equals(p.get("password"))) {
			return reply(1001, "帳號或密碼錯誤");
		}
		return reply(1000, "登錄成功").put("sessionID", newSession(account));
	}

	private JSONObject register(Map<String, String> p) throws JSONException {
		String username = p.get("username");
		if (blank(username) || blank(p.get("password"))) {
			return reply(1101, "帳號或密碼不能為空");
		}
		if (accounts.containsKey(username)) {
			return reply(1102, "帳號已存在");
		}
		Account account = create(username, p.get("password"), p.get("email"), false);
		return reply(1100, "註冊成功").put("sessionID", newSession(account));
	}

	private JSONObject changePassword(Map<String, String> p) throws JSONException {
		Account account = accounts.get(p.get("username"));
		if (account == null || !account.password.equals(p.get("password"))) {
			return reply(1201, "原密碼錯誤");
		}
		if (blank(p.get("newpassword"))) {
			return reply(1202, "新密碼不能為空");
		}
		account.password = p.get("newpassword");
		return reply(1200, "密碼修改成功");
	}

	private JSONObject resetPassword(Map<String, String> p) throws JSONException {
		Account account = accounts.get(p.get("username"));
		if (account == null || account.email == null || !account.email.equalsIgnoreCase(p.get("email"))) {
			return reply(1301, "帳號或信箱不正確");
		}
		return reply(1300, "密碼已發送到您的信箱");
	}

	private JSONObject userInfo(Map<String, String> p) throws JSONException {
		Account account = sessions.get(p.get("SessionID_LP"));
		if (account == null) {
			return reply("1010", "Ssionid過期");
		}
		return reply("2000", "ok").put("username", account.username).put("email", String.valueOf(account.email))
				.put("totalPoint", account.totalPoint).put("usePoint", account.usePoint);
	}

	private JSONObject itemInfo(Map<String, String> p) throws JSONException, IOException {
		Integer price = PRICES.get(p.get("productCode"));
		if (price == null) {
			return reply("2101", "儲值項錯誤");
		}
		int count = blank(p.get("count")) ? 1 : Integer.parseInt(p.get("count"));
		return reply("2100", "ok").put("lpoint", price * count)
				.put("title", URLEncoder.encode("商品 " + p.get("productCode") + " × " + count, "UTF-8"))
				.put("content", URLEncoder.encode("兌換需要 " + price * count + " 點", "UTF-8"));
	}

	private JSONObject charge(Map<String, String> p) throws JSONException {
		Account account = sessions.get(p.get("SessionID_LP"));
		if (account == null) {
			return reply("1010", "Ssionid過期");
		}
		int points;
		try {
			points = Integer.parseInt(p.get("LPoint"));
		} catch (NumberFormatException e) {
			points = -1;
		}
		if (points <= 0 || blank(p.get("gamecode")) || blank(p.get("servercode"))) {
			return reply("3004", "兌換失敗，請聯繫客服");
		}
		if (account.totalPoint - account.usePoint < points) {
			return reply("3001", "點數不足");
		}
		account.usePoint += points;
		String orderId = "T" + System.nanoTime();
		orders.put(orderId, account.passport);
		return reply("3000", "兌換成功").put("orderId", orderId).put("username", account.username)
				.put("passport", account.passport).put("LPoint", points).put("gamecode", p.get("gamecode"))
				.put("servercode", p.get("servercode"));
	}

	/** The amounts (points) a pay channel sells for a game; the price in USD is a hundredth. */
	private JSONObject payList(Map<String, String> p) throws JSONException {
		String channel = p.get("payChannel");
		if (blank(channel)) {
			return reply("004", "儲值方式錯誤");
		}
		JSONArray list = new JSONArray();
		for (int amount : new int[] { 500, 1500, 3000 }) {
			list.put(new JSONObject().put("payCode", String.valueOf(amount)).put("name", channel + " " + amount + "點")
					.put("price", String.valueOf(amount / 100)));
		}
		return reply("003", "ok").put("title", p.get("gameCode") + " - " + channel).put("unit", "點")
				.put("currency", "USD").put("list", list);
	}

	private static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
