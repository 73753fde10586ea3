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

/**
 * Registers, saves the account, clears the register form, then runs the mobile auth login under
 * "mytempid".
 */
class RegisterTask extends MsgTaskView{

	final LoginWithFbAndReg activity;
	
	RegisterTask(LoginWithFbAndReg ac, Context context,View anchor) {
		super(context, anchor);
		this.activity=ac;
	}

	@Override
	public void runTask(Handler handler) {
		activity.updateBusy(true);

		activity.onLoginMessage("regThreadRun");
		if(new AccountManager().register(getContext(), handler, activity.account, activity.password)==0){
			// The account is saved unconditionally here, unlike LoginTask, which honours the checkbox.
			new AccountManager().saveAccount(getContext(), true, activity.account, activity.password);
			// The register view gets message 2 (clear the fields) before the auth login runs,
			// whatever that login's result.
			if(activity.registerView!=null)
				activity.registerView.sendMessage(2, 0, 0, null);
			
			SessionStore.getInstance().setLastLogin("mytempid");
			
			DebugLogger.getInstance().log("jalvedex_mainface", "login is OK!");
			
			if (new LoginApi().mobileAuthLogin(getContext(),
					handler, AppConfig.siteCode,
					SessionStore.getInstance().getSessionIdFor("mytempid")) == 0) {
				new LoginReporter().start(activity.getApplicationContext(), AppConfig.loginResult, LoginReporter.registerBaseType);
				activity.exitWithResult(1000,AppConfig.loginResult);
			}
		}else{
			DebugLogger.getInstance().log("jalvedex_mainface", "login is fail!");
			
		}
		
		
		// Message 5 is sent here, where the login tasks send 4.
		activity.handler.obtainMessage(LoginWithFbAndReg.MSG_ENABLE_REGISTER_BUTTONS).sendToTarget();

		activity.updateBusy(false);
	}

	@Override
	public void onTaskMessage(Message arg0) {
	}

	@Override
	public void onReady() {
		
	}

}
