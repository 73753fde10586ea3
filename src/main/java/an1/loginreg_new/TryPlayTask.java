/*
 * Background task that calls fastLogin with the owner's saved account, reads a session id and
 * credentials from the JSON result, stores them and runs the session login for the site. On
 * success it calls autoLogin on the owner, reports with newType and finishes the owner with result
 * 1000; each failure point posts message 6 with an error text instead.
 */
package an1.loginreg_new;

import an1.checkService.LocalStore;
import app.jalvedex.mainface.LoginApi;
import app.jalvedex.mainface.SessionStore;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class TryPlayTask extends MsgTaskView {	
	final LoginWithFbAndReg owner;
	
	TryPlayTask(LoginWithFbAndReg parent, Context kx,  View view) {
		super(kx, view);
		owner = parent;
	}

	@Override
	public void onReady() {
		
	}

	@Override
	public void onTaskMessage(Message msg) {
	}
	
	/**
	 * Returns {id, ps} or null: sessionID, id, ps and t must be present, while a missing siteCode
	 * makes getString throw JSONException, which ends in null before the session id is stored.
	 */
	private String[] parseSession(JSONObject json) {
		if(!json.isNull("sessionID") && !json.isNull("id") && !json.isNull("ps")
				&& !json.isNull("t") && !json.isNull("id")) {
			try {
				String username = json.getString("id");
				String password = json.getString("ps");
				String siteCode = json.getString("siteCode");
				String usertime = json.getString("t");
				String usersessionid = json.getString("sessionID");
				if(usersessionid == null) {
					return null;
				}
				//保存SessionID
				SessionStore.getInstance().setSessionId(usersessionid);
				
				// An empty username or siteCode rejects the result; the password is checked only
				// for null.
				if(username == null || username.length() == 0 || password == null || siteCode.length() == 0) {
					return null;
				}else {
					String[] strarr = new String[4];
					strarr[0] = username;
					strarr[1] = password;
					strarr[2] = siteCode;
					strarr[3] = usertime;
					
					String[] sarr = new String[2];
					sarr[0] = username;
					sarr[1] = password;
					String[] keyarr = {"TRYPLAY_GETDBDATA_USERNAME", "TRYPLAY_GETDBDATA_USERPASSWORDS", 
							"TRYPLAY_GETDBDATA_USERSITECODE", "TRYPLAY_GETDBDATA_USERTIME"};
					//保存到系統內
					new LocalStore().saveValues(owner, "TRYPLAY_GETDBDATA_KEEPNAME", keyarr, strarr);
					return sarr;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	@Override
	public void runTask(Handler handler) {
		owner.sendLoginState(true);
		owner.ignoreMessage("tryPlayThreadRun");
		LoginApi api = new LoginApi();
		int code = api.fastLogin(getContext(), handler, owner.getSavedAccount());
		if(code == 0) {
			
			JSONObject result = api.getFastLoginResult();
			String[] sarr = parseSession(result);
			if(sarr == null) {
				// Carries the error text in obj; the same message follows a failed session login
				// or fastLogin.
				owner.handler.obtainMessage(6, "獲取臨時賬號失敗，請再次嘗試").sendToTarget();
			}else {
				SessionStore.getInstance().setLastLogin("mytempid");
				//進行單點登入
				code = api.mobileAuthLogin(getContext(), handler, AppConfig.siteCode, SessionStore.getInstance()
						.getSessionIdFor("mytempid"));
				if(code == 0) {
					owner.autoLogin();

					new LoginReporter().start(owner.getApplicationContext(), AppConfig.loginResult, LoginReporter.newType);
					owner.finishWithResult(1000, AppConfig.loginResult);
				}else {
					owner.handler.obtainMessage(6, "獲取臨時賬號失敗，請再次嘗試").sendToTarget();
				}
				DebugLogger.getInstance().log("jalvedex_mainface", "login is OK!");
			}
		
		}else {
			owner.handler.obtainMessage(6, "獲取臨時賬號失敗，請再次嘗試").sendToTarget();
			
			DebugLogger.getInstance().log("jalvedex_mainface", "login is fail!");
		}
		owner.handler.obtainMessage(4).sendToTarget();
		owner.sendLoginState(false);
	}

	
}
