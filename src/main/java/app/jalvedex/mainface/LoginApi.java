/*
 * Sends the account and payment requests to the portal servers and turns each JSON reply into a
 * small integer result. Each method builds a form parameter list, checks the network, posts
 * through the shared HttpClient and compares the reply's code with the single value that means
 * success. Most methods also send the server's msg to the handler as message what 2. Data is
 * handed on through shared state rather than return values: SessionStore gets the session ID,
 * AppConfig.loginResult the auth reply, NetworkChecker.gameInfo the title text, SessionCache the
 * exchange reply, and this instance the fast-login reply. Result 1 always covers an offline device
 * and an unreadable reply.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;
import an1.loginreg_new.LoginSession;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;
import an1.zt.totalset.HttpClient;
import an1.zt.totalset.HttpPost;
import an1.zt.totalset.NetworkChecker;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录、游戏信息及 L 点兑换相关的网络请求集合。
 */
public class LoginApi {

    /** 保存快速登录返回的 JSONObject */
    private JSONObject fastLoginResult = null;

    /** The server's answer as JSON; no answer (HttpClient gives null) fails as a parse error does. */
    static JSONObject parse(String answer) throws JSONException {
        if (answer == null) {
            throw new JSONException("no answer");
        }
        // The JSONObject constructor throws JSONException for text that is not a JSON object, such
        // as an HTML error page, so every caller ends in result 1 for it.
        return new JSONObject(answer);
    }

    // ===================== Passport 登录 =====================

    /**
     * 使用 Passport 登录，获取 SessionID。
     * @return 0=成功, 6=试玩账号（待升级）, 1=网络或解析错误, 3=其他错误
     */
    public int loginByPassport(Context context, Handler msgHandler) {
        // Credentials come from LoginSession: t is its stored username and ck its stored password;
        // callback is added with a null value.
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("method", "mobile_passport_login"));
        params.add(new BasicNameValuePair("passport", AppConfig.passport));
        params.add(new BasicNameValuePair("sitecode", AppConfig.siteCode));
        params.add(new BasicNameValuePair("t", LoginSession.getInstance().getUsername()));
        params.add(new BasicNameValuePair("ck", LoginSession.getInstance().getPassword()));
        params.add(new BasicNameValuePair("callback", null));

        // 日志中不输出 ck 的值
        DebugLogger.getInstance().log("httpUrlRun",
                "https://login.portal.example/login.do" + "?method=mobile_passport_login"
                        + "&passport=" + AppConfig.passport
                        + "&sitecode=" + AppConfig.siteCode
                        + "&t=" + LoginSession.getInstance().getUsername()
                        + "&ck=***"
                        + "&callback");

        // The check runs after the request is logged but before the post, so an offline device
        // still logs the URL, then gets result 1 and the two Error_002 texts joined by a
        // full-width comma.
        if (!new NetworkChecker().isNetworkAvailable(context)) {
            msgHandler.obtainMessage(2,
                    context.getResources().getString(R.string.Error_002)
                            + "，" + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
            return 1;
        }

        String jsonStr = HttpClient.getInstance().post("https://login.portal.example/login.do", params);
        try {
            JSONObject json = parse(jsonStr);
            // A reply missing code or msg throws here and ends in result 1, the same as malformed
            // text.
            int code = json.getInt("code");
            String msg = json.getString("msg");
            msgHandler.obtainMessage(2, msg).sendToTarget();
            // The session ID is stored before isUpgreat is read, so a trial account (result 6)
            // still has its ID saved. A reply without isUpgreat throws after the store, returning
            // 1 with the ID already set.
            if (code == 1000) {
                String sessionID = json.getString("sessionID");
                SessionStore.getInstance().setSessionId(sessionID);
                if (json.getInt("isUpgreat") == 1) {
                    return 6;
                }
                return 0;
            }
            // Any other parsed code gives 3; the server's msg has already been posted to the
            // handler.
            return 3;
        } catch (JSONException e) {
            msgHandler.obtainMessage(2, "JSON 解析错误").sendToTarget();
            e.printStackTrace();
            return 1;
        }
    }

    // ===================== Facebook Token 登录 =====================

    public int loginByFacebookToken(Context context, Handler msgHandler, String accessToken) {
        // Exchanges a Facebook access token for a portal session. Code 1400 means success here,
        // and the results 0, 1 and 3 mean what they do for the passport login.
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("method", "fbuserLoginGameForMobile"));
        params.add(new BasicNameValuePair("access_token", accessToken));

        if (!new NetworkChecker().isNetworkAvailable(context)) {
            msgHandler.obtainMessage(2,
                    context.getResources().getString(R.string.Error_002)
                            + "，" + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
            return 1;
        }

        String jsonStr = HttpClient.getInstance().post("http://port.portal.example/partner/portOpenWebAccess.do", params);
        try {
            JSONObject json = parse(jsonStr);
            int code = json.getInt("code");
            msgHandler.obtainMessage(2, json.getString("msg")).sendToTarget();
            // Only 1400 stores a session ID; any other code leaves SessionStore unchanged.
            if (code == 1400) {
                String sessionID = json.getString("sessionID");
                SessionStore.getInstance().setSessionId(sessionID);
                return 0;
            }
            return 3;
        } catch (JSONException e) {
            msgHandler.obtainMessage(2, "JSON 解析错误").sendToTarget();
            e.printStackTrace();
            return 1;
        }
    }

    // ===================== Mobile Auth 登录 =====================

    public int mobileAuthLogin(Context context, Handler msgHandler,
                                String siteCode, String sessionId) {
        // Authenticates an existing LP session ID for the given site, taken from the sessionId and
        // siteCode arguments rather than from stored config.
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("method", "mobile_auth"));
        params.add(new BasicNameValuePair("callback", null));
        params.add(new BasicNameValuePair("sitecode", siteCode));
        params.add(new BasicNameValuePair("mos", "android"));
        params.add(new BasicNameValuePair("SessionID_LP", sessionId));
        params.add(new BasicNameValuePair("type", "login"));

        if (!new NetworkChecker().isNetworkAvailable(context)) {
            msgHandler.obtainMessage(2,
                    context.getResources().getString(R.string.Error_002)
                            + "，" + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
            return 1;
        }

        String jsonStr = HttpClient.getInstance().post("https://login.portal.example/login.do", params);
        try {
            JSONObject json = parse(jsonStr);
            int code = json.getInt("code");
            String msg = json.getString("msg");
            msgHandler.obtainMessage(2,
                    msg != null ? msg : "返回錯誤").sendToTarget();
            // On 1406 the whole reply is kept as text in AppConfig.loginResult for later readers.
            // Failure here is 2, not 3 as in the passport and Facebook logins.
            if (code == 1406) {
                AppConfig.loginResult = json.toString();
                return 0;
            }
            return 2;
        } catch (JSONException e) {
            msgHandler.obtainMessage(2, "JSON 解析错误").sendToTarget();
            e.printStackTrace();
            return 1;
        }
    }

    // ===================== 账号升级 =====================

    public int upgradeAccount(Context context, Handler msgHandler,
                               String username, String password,
                               String rePassword, String sessionId) {
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("method", "upgradeUserAccount"));
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("password", password));
        params.add(new BasicNameValuePair("repassword", rePassword));
        params.add(new BasicNameValuePair("SessionID_LP", sessionId));
        params.add(new BasicNameValuePair("email", username + "@portaluser.example"));

        HttpPost.send("https://login.portal.example/login.do", params);

        if (!new NetworkChecker().isNetworkAvailable(context)) {
            msgHandler.obtainMessage(2,
                    context.getResources().getString(R.string.Error_002)
                            + "，" + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
            return 1;
        }

        String jsonStr = HttpClient.getInstance().post("https://login.portal.example/login.do", params);
        try {
            JSONObject json = parse(jsonStr);
            int code = json.getInt("code");
            msgHandler.obtainMessage(2, json.getString("msg")).sendToTarget();
            // Only code 1108 counts as success, and nothing is stored; the caller learns the
            // outcome from the result and the posted msg.
            if (code == 1108) {
                return 0;
            }
            return 3;
        } catch (JSONException e) {
            msgHandler.obtainMessage(2, "JSON 解析错误").sendToTarget();
            e.printStackTrace();
            return 1;
        }
    }

    // ===================== 快速登录 =====================

    /**
     * 快速登录。
     * @param args [0] = isFirst; 若为 "no" 则 [1]=id, [2]=ps, [3]=siteCode, [4]=t
     * @return 0=成功, 1=参数为空、网络或解析错误, 2=服务器返回失败
     */
    public int fastLogin(Context context, Handler msgHandler, String[] args) {
        // Only a null array gives 1 here. args[0] must not be null, and when it equals "no" the
        // array needs at least five entries.
        if (args == null) {
            msgHandler.obtainMessage(2, "關鍵參數數組為空").sendToTarget();
            return 1;
        }

        String isFirst = args[0];

        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("method", "mobile_fast_login"));

        // Any other isFirst value, for example "yes", posts only method and isFirst.
        if (isFirst.equals("no")) {
            params.add(new BasicNameValuePair("isFirst", isFirst));
            params.add(new BasicNameValuePair("id", args[1]));
            params.add(new BasicNameValuePair("ps", args[2]));
            params.add(new BasicNameValuePair("siteCode", args[3]));
            params.add(new BasicNameValuePair("t", args[4]));
        } else {
            params.add(new BasicNameValuePair("isFirst", isFirst));
        }

        HttpPost.send("https://login.portal.example/login.do", params);

        if (!new NetworkChecker().isNetworkAvailable(context)) {
            msgHandler.obtainMessage(2,
                    context.getResources().getString(R.string.Error_002)
                            + "，" + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
            return 1;
        }

        String jsonStr = HttpClient.getInstance().post("https://login.portal.example/login.do", params);
        try {
            JSONObject json = parse(jsonStr);
            int code = json.getInt("code");
            String msg = json.getString("msg");
            msgHandler.obtainMessage(2,
                    msg != null ? msg : "返回錯誤").sendToTarget();
            // Success keeps the whole reply on this instance for getFastLoginResult. A failed call
            // gives 2 and leaves any earlier stored reply in place.
            if (code == 1400) {
                this.fastLoginResult = json;
                return 0;
            }
            return 2;
        } catch (JSONException e) {
            msgHandler.obtainMessage(2, "JSON 解析错误").sendToTarget();
            e.printStackTrace();
            return 1;
        }
    }

    /** 获取快速登录返回的 JSONObject */
    public JSONObject getFastLoginResult() {
        // Null until a fastLogin call on this same instance has received code 1400.
        return fastLoginResult;
    }

    // ===================== 获取游戏信息 =====================

    public int fetchGameInfo(Context context, Handler msgHandler) {
        // Unlike the other requests, this one sends no method parameter, only gameCode and
        // serverCode.
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("gameCode", AppConfig.gameCode));
        params.add(new BasicNameValuePair("serverCode", AppConfig.serverCode));

        if (!new NetworkChecker().isNetworkAvailable(context)) {
            msgHandler.obtainMessage(2,
                    context.getResources().getString(R.string.Error_002)
                            + "，" + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
            return 1;
        }

        String jsonStr = HttpClient.getInstance().post(
                "http://appsmobile.portal.example/store/mobile/dict/mobile_store_getgameInfo_public.jsp", params);
        try {
            JSONObject json = parse(jsonStr);
            String code = json.getString("code");
            // code is compared as the string "1". On a match, the TITLE_PAYONE format gets
            // gameName and then serverName as its two arguments, and the result goes to
            // NetworkChecker.gameInfo.
            if (code != null && code.equals("1")) {
                NetworkChecker.gameInfo = String.format(
                        context.getResources().getString(R.string.TITLE_PAYONE),
                        json.getString("gameName"),
                        json.getString("serverName"));
                return 0;
            }
            // No server msg is posted on this path; the caller only gets 3, and gameInfo keeps its
            // previous value.
            return 3;
        } catch (JSONException e) {
            msgHandler.obtainMessage(2, "JSON 解析错误").sendToTarget();
            e.printStackTrace();
            return 1;
        }
    }

    // ===================== 保存游戏参数 =====================

    public int saveGameParam(Context context, Handler msgHandler, String gameParam) {
        // Posts gameParam together with the configured passport, game, server and site codes.
        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("method", "saveTransactionMobileGameParam"));
        params.add(new BasicNameValuePair("passport", AppConfig.passport));
        params.add(new BasicNameValuePair("gameCode", AppConfig.gameCode));
        params.add(new BasicNameValuePair("serverCode", AppConfig.serverCode));
        params.add(new BasicNameValuePair("siteCode", AppConfig.siteCode));
        params.add(new BasicNameValuePair("param", gameParam));

        if (!new NetworkChecker().isNetworkAvailable(context)) {
            msgHandler.obtainMessage(2,
                    context.getResources().getString(R.string.Error_002)
                            + "，" + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
            return 1;
        }

        String jsonStr = HttpClient.getInstance().post("http://pay.portal.example/mgameparam/mobileGameParam.do", params);
        try {
            JSONObject json = parse(jsonStr);
            String code = json.getString("code");
            String msg = json.getString("msg");
            // msg and the code are joined with no separator, for example msg OK and code 003 give
            // "OKcode:003".
            msgHandler.obtainMessage(2,
                    msg + "code:" + code).sendToTarget();
            // The code is compared as text, so it must be exactly "003"; a value of "3" counts as
            // failure.
            if (code != null && code.equals("003")) {
                return 0;
            }
            return 3;
        } catch (JSONException e) {
            msgHandler.obtainMessage(2, "JSON 解析错误").sendToTarget();
            e.printStackTrace();
            return 1;
        }
    }

    // ===================== L点兑换 =====================

    /**
     * 执行 L 点兑换（兑换到游戏）。
     * @return 0=兑换成功, 1=网络或解析错误, 5=Session过期, 6=需联系客服, 3=其他错误
     */
    public int chargeToGame(Context context, Handler msgHandler) {
        // The session ID is looked up for the configured passport. If it is missing or empty, the
        // last login is cleared and 5 is returned before any network check or handler message.
        String sessionID = SessionStore.getInstance().getSessionIdFor(AppConfig.passport);
        if (sessionID == null || sessionID.length() == 0) {
            SessionStore.getInstance().setLastLogin(null);
            return 5;
        }

        List<NameValuePair> params = new LinkedList<>();
        params.add(new BasicNameValuePair("method", "chargeToGame"));
        // LPoint is SessionStore's current L point value, sent as decimal text.
        params.add(new BasicNameValuePair("LPoint",
                String.valueOf(SessionStore.getInstance().getLpoint())));
        params.add(new BasicNameValuePair("gamecode", AppConfig.gameCode));
        params.add(new BasicNameValuePair("servercode", AppConfig.serverCode));
        params.add(new BasicNameValuePair("SessionID_LP", sessionID));
        params.add(new BasicNameValuePair("callback", null));

        // 日志中不输出 SessionID 的值
        DebugLogger.getInstance().log("duihuannow",
                "url = http://apps.portal.example/pay.do"
                        + "?method=chargeToGame"
                        + "&LPoint=" + String.valueOf(SessionStore.getInstance().getLpoint())
                        + "&gameCode=" + AppConfig.gameCode
                        + "&serverCode=" + AppConfig.serverCode
                        + "&SessionID_LP=***"
                        + "&callback=");

        if (!new NetworkChecker().isNetworkAvailable(context)) {
            msgHandler.obtainMessage(2,
                    context.getResources().getString(R.string.Error_002)
                            + "，" + context.getResources().getString(R.string.Error_002_w)).sendToTarget();
            return 1;
        }

        String jsonStr = HttpClient.getInstance().post("http://apps.portal.example/pay.do", params);
        try {
            JSONObject json = parse(jsonStr);
            // code and msg are read as strings, so each code below is matched as text.
            String code = json.getString("code");
            String msg = json.getString("msg");
            msgHandler.obtainMessage(2,
                    msg + "code:" + code).sendToTarget();

            // 3000 is success and stores the full reply in SessionCache as user info. 1010 is
            // treated like the missing-session case: it clears the last login and gives 5. 3004
            // gives 6.
            if (code != null && code.equals("3000")) {
                SessionCache.getInstance().setUserInfo(json);
                DebugLogger.getInstance().log("duihuannow", "json = " + json.toString());
                return 0;
            } else if (code != null && code.equals("1010")) {
                SessionStore.getInstance().setLastLogin(null);
                return 5;
            } else if (code != null && code.equals("3004")) {
                return 6;
            }
            // Any other code gives 3; only the posted handler text tells the different codes
            // apart.
            return 3;
        } catch (JSONException e) {
            msgHandler.obtainMessage(2, "JSON 解析错误").sendToTarget();
            e.printStackTrace();
            return 1;
        }
    }
}
