/*
 * Exchanges the user's L points into the game and then updates the main face. runTask calls
 * exchangeCharge, which sends the same request and returns the same result codes as
 * LoginApi.chargeToGame. runTask then posts handler messages by result: on 0 and 6 it refreshes
 * the account info, and on 5 it triggers ensureLoggedIn and clearMessages on the main face.
 * onTaskMessage maps arg1 0 to 3 to main face calls. Every outcome ends with arg1 3, which
 * re-enables the exchange button.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;
import an1.loginreg_new.MsgTaskView;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;
import an1.zt.totalset.HttpClient;
import an1.zt.totalset.NetworkChecker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class PointExchangeTask extends MsgTaskView {
	final jalvedex_mainface mainFace;

	PointExchangeTask(jalvedex_mainface mainFace, Context context,
			View view) {
		super(context, view);
		this.mainFace = mainFace;
	}

	/**
	 * Returns 0 on success, 1 when offline or on an unreadable reply, 5 for a missing or rejected
	 * session, 6 for code 3004, and 3 otherwise. The success log also carries mainFace.logPrefix.
	 */
	private int exchangeCharge(Context mContext, Handler mHandler) {
		String sessionID = SessionStore.getInstance().getSessionIdFor(AppConfig.passport);
		if ((sessionID == null) || (sessionID.length() == 0)) {
			SessionStore.getInstance().setLastLogin(null);
			return 5;
		}

		List<NameValuePair> params = new LinkedList<NameValuePair>();
		params.add(new BasicNameValuePair("method", "chargeToGame"));
		params.add(new BasicNameValuePair("LPoint", String.valueOf(SessionStore.getInstance().getLpoint())));
		params.add(new BasicNameValuePair("gamecode", AppConfig.gameCode));
		params.add(new BasicNameValuePair("servercode", AppConfig.serverCode));
		params.add(new BasicNameValuePair("SessionID_LP", sessionID));
		params.add(new BasicNameValuePair("callback", null));

		// 日志中不输出 SessionID 的值
		DebugLogger.getInstance().log("duihuannow",
				"url = http://apps.portal.example/pay.do?method=chargeToGame&LPoint="
						+ String.valueOf(SessionStore.getInstance().getLpoint()) + "&gameCode="
						+ AppConfig.gameCode + "&serverCode="
						+ AppConfig.serverCode + "&SessionID_LP=***"
						+ "&callback=");

		if (!new NetworkChecker().isNetworkAvailable(mContext)) {
			mHandler.obtainMessage(2,
					mContext.getResources().getString(R.string.Error_002) + "，"
							+ mContext.getResources().getString(R.string.Error_002_w))
					.sendToTarget();
			return 1;
		}

		String mResult = HttpClient.getInstance().post("http://apps.portal.example/pay.do", params);

		try {
			JSONObject json = LoginApi.parse(mResult);
			String code = json.getString("code");
			String msg = json.getString("msg");
			mHandler.obtainMessage(2,msg + "code:"+ code).sendToTarget();
			
			if (code != null && code.equals("3000")) {
				SessionCache.getInstance().setUserInfo(json);
				DebugLogger.getInstance().log("duihuannow","json = " + mainFace.logPrefix + json.toString());
				return 0;
			} else if (code != null && code.equals("1010")) {
				SessionStore.getInstance().setLastLogin(null);
				return 5;
			} else if (code != null && code.equals("3004")) {
				return 6;
			} else {
				return 3;
			}
		} catch (JSONException e) {
			mHandler.obtainMessage(2, "JSON 解析错误").sendToTarget();
			e.printStackTrace();
		}
		// Reached only after a JSONException, since every parsed reply returns inside the try.
		return 1;
	}

	/**
	 * Reads the account again with the passport's session ID. Success posts arg1 0 so
	 * onTaskMessage calls showPointsInfo; failure posts a what 2 text.
	 */
	private void refreshInfoAfterExchange(Context context,Handler handler) {
		int mResult = new AccountManager().fetchUserInfo(context,handler,
						SessionStore.getInstance().getSessionIdFor(AppConfig.passport));
		if (mResult == 0) {
			handler.obtainMessage(1, 0, 0)
					.sendToTarget();
		} else {
			handler.obtainMessage(2, "更新信息失敗")
					.sendToTarget();
		}
	}

	@Override
	public void onTaskMessage(Message message) {
		// arg1 0 comes from refreshInfoAfterExchange, 1 and 2 from the expired-session path, and 3
		// ends every exchange attempt.
		switch (message.arg1) {
		case 0:
			this.mainFace.showPointsInfo(null);
			return;
		case 1:
			this.mainFace.ensureLoggedIn();
			return;
		case 2:
			this.mainFace.clearMessages();
			return;
		case 3:
			this.mainFace.exchangeButton.setEnabled(true);
			return;
		}
		return;
	}

	@Override
	public void onReady() {
	}

	@Override
	public void runTask(Handler handler) {
		int mResultCode = exchangeCharge(getContext(),handler);
		// default covers results 1 and 3, which both show the generic failure text.
		switch (mResultCode) {
		default:
			handler.obtainMessage(2, "L點兌換失敗").sendToTarget();
			handler.obtainMessage(1, 3, 0).sendToTarget();
			return;
		case 0:
			handler.obtainMessage(2, "L點兌換成功").sendToTarget();
			refreshInfoAfterExchange(getContext(), handler);
			// The popup is requested after the refresh messages are posted, and the button
			// re-enable is posted last.
			mainFace.getTipDialog().sendPopupMessage(1);
			handler.obtainMessage(1, 3, 0)
					.sendToTarget();
			return;
		case 5:
			// The three arg1 messages make onTaskMessage call ensureLoggedIn, then clearMessages,
			// then re-enable the button, in the order they are posted to the handler.
			SessionStore.getInstance().setLastLogin(null);
			handler.obtainMessage(2,
					"L點兌換失敗,Ssionid過期").sendToTarget();
			handler.obtainMessage(1, 1, 0)
					.sendToTarget();
			handler.obtainMessage(1, 2, 0)
					.sendToTarget();
			handler.obtainMessage(1, 3, 0)
					.sendToTarget();
			return;
		case 6:
			handler.obtainMessage(2,
					"L點兌換失敗,請聯繫客服").sendToTarget();
			// Code 3004 still refreshes the account info before the button is re-enabled.
			refreshInfoAfterExchange(getContext(), handler);
			handler.obtainMessage(1, 3, 0).sendToTarget();
			return;
		}
	}
}
