/*
 * Runs on the task view's worker. It logs in with the Facebook token held by the callback. On
 * success it marks "mytempid" as the last login and runs the mobile auth login with that session.
 * A zero from the auth login reports a Facebook login and closes the activity with result 1000.
 * The login buttons are re-enabled and the busy state is cleared on every path.
 */
package app.telbeRo;

import an1.loginreg_new.LoginReporter;
import an1.loginreg_new.MsgTaskView;
import app.jalvedex.mainface.LoginApi;
import app.jalvedex.mainface.SessionStore;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Logs in with the Facebook token callback.token, then runs the mobile auth login with the session
 * stored under "mytempid".
 */
class BuildLoginTask extends MsgTaskView{

	final BuildLoginCallback callback;
	
	BuildLoginTask(BuildLoginCallback bl,Context context,View anchor) {
		super(context, anchor);
		this.callback=bl;
	}

	@Override
	public void runTask(Handler handler) {
		callback.activity.updateBusy(true);

		callback.activity.onLoginMessage("buildLogin");
		LoginApi lapi=new LoginApi();
		// A zero return means success; any other value skips the auth login and only logs the
		// failure.
		if(lapi.loginByFacebookToken(getContext(), handler, callback.token)==0){
			SessionStore.getInstance().setLastLogin("mytempid");
			if (new LoginApi().mobileAuthLogin(getContext(),
					handler, AppConfig.siteCode,
					SessionStore.getInstance().getSessionIdFor("mytempid")) == 0) {
				// loginResult is read only after the auth login returns 0.
				new LoginReporter().start(callback.activity.getApplicationContext(), AppConfig.loginResult, LoginReporter.fbType);
				callback.activity.exitWithResult(1000,AppConfig.loginResult);
			}
			// This is logged whenever the token login returned 0, even if the auth login did not.
			DebugLogger.getInstance().log("jalvedex_mainface", "login is OK!");
		}else{
			DebugLogger.getInstance().log("jalvedex_mainface", "login is fail!");
		}
		
		
		callback.activity.handler.obtainMessage(LoginWithFbAndReg.MSG_ENABLE_LOGIN_BUTTONS).sendToTarget();

		callback.activity.updateBusy(false);
	}

	@Override
	public void onTaskMessage(Message arg0) {
	}

	@Override
	public void onReady() {
		
	}

}
