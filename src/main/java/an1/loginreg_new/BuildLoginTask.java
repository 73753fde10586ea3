/*
 * Background task run once a token arrives: it logs in with that token, then runs the session
 * login for the site, and on success reports the login with fbType and finishes the owner with
 * result 1000. It reaches the screen through the callback's owner field and wraps the work in
 * sendLoginState(true) and sendLoginState(false).
 */
package an1.loginreg_new;

import app.jalvedex.mainface.LoginApi;
import app.jalvedex.mainface.SessionStore;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class BuildLoginTask extends MsgTaskView {
	final FbTokenCallback owner;
	BuildLoginTask(FbTokenCallback callback , Context kx,  View view) {
		super(kx, view);
		owner = callback;
	}

	@Override
	public void onReady() {
	}

	@Override
	public void onTaskMessage(Message msg) {
	}

	@Override
	public void runTask(Handler handler) {
		owner.owner.sendLoginState(true);
		owner.owner.ignoreMessage("buildLogin");
		
		//進行登入
		LoginApi api = new LoginApi();
		int code = api.loginByFacebookToken(getContext(), handler, owner.token);
			// Only code 0 goes on to the session login; any other code just logs the failure.
			if(code == 0) {
				//進行單點登入
				SessionStore.getInstance().setLastLogin("mytempid");
				code = new LoginApi().mobileAuthLogin(getContext(),  handler, AppConfig.siteCode, SessionStore.getInstance().getSessionIdFor("mytempid"));
				if(code == 0) {
					//完成appsflyer纪录
					new LoginReporter().start(owner.owner.getApplicationContext(), AppConfig.loginResult, LoginReporter.fbType);
					owner.owner.finishWithResult(1000, AppConfig.loginResult);
				}
				DebugLogger.getInstance().log("jalvedex_mainface", "login is OK!");
		}else {
			DebugLogger.getInstance().log("jalvedex_mainface", "login is fail!");
		}
		// Sent after both branches, so the owner gets message 4 and the cleared login state on
		// success or failure.
		owner.owner.handler.obtainMessage(4).sendToTarget();
		owner.owner.sendLoginState(false);
	}

}
