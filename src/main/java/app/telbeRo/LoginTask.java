/*
 * Runs a password login on the task view's worker, using the activity's account and password,
 * which must be set before the task starts. On success it saves them and runs the mobile auth
 * login with the "mytempid" session. A zero from the auth login reports a base login and closes
 * the activity with result 1000.
 */
package app.telbeRo;

import an1.loginreg_new.LoginReporter;
import an1.loginreg_new.MsgTaskView;
import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.LoginApi;
import app.jalvedex.mainface.SessionStore;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class LoginTask extends MsgTaskView{

	final LoginWithFbAndReg activity;
	
	LoginTask(LoginWithFbAndReg ac, Context context,View anchor) {
		super(context, anchor);
		this.activity=ac;
	}

	@Override
	public void runTask(Handler handler) {
		activity.updateBusy(true);

		activity.onLoginMessage("loginThreadRun");
		// Any non-zero return skips saving the account and the auth login.
		if(new AccountManager().login(getContext(), handler, activity.account, activity.password)==0){

			// With no login view, the account is saved by default.
			boolean saveuse=true;
			if(activity.loginView!=null)
				saveuse=activity.loginView.isSingleLogin();
			DebugLogger.getInstance().log("LoginWithFbAndReg", "pdcheck = "+saveuse);
			new AccountManager().saveAccount(getContext(), saveuse, activity.account, activity.password);
			SessionStore.getInstance().setLastLogin("mytempid");
			if (new LoginApi().mobileAuthLogin(getContext(),
					handler, AppConfig.siteCode,
					SessionStore.getInstance().getSessionIdFor("mytempid")) == 0) {
				new LoginReporter().start(activity.getApplicationContext(), AppConfig.loginResult, LoginReporter.loginBaseType);
				activity.exitWithResult(1000,AppConfig.loginResult);
			}
			

			DebugLogger.getInstance().log("jalvedex_mainface", "login is OK!");
		}else{
			DebugLogger.getInstance().log("jalvedex_mainface", "login is fail!");
		}
		
		
		// Reached after success and failure alike, so the login buttons never stay disabled after
		// a run.
		activity.handler.obtainMessage(LoginWithFbAndReg.MSG_ENABLE_LOGIN_BUTTONS).sendToTarget();

		activity.updateBusy(false);
	}

	@Override
	public void onTaskMessage(Message arg0) {
	}

	@Override
	public void onReady() {

		
	}

}
