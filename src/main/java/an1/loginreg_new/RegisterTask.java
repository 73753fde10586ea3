/*
 * Background task that registers the owner's userName and password and, on success, saves the
 * account, asks the register view to clear its fields and runs the session login. If that also
 * succeeds it reports with registerBaseType and finishes the owner with result 1000.
 */
package an1.loginreg_new;

import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.LoginApi;
import app.jalvedex.mainface.SessionStore;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class RegisterTask extends MsgTaskView {
	final LoginWithFbAndReg owner;
	RegisterTask(LoginWithFbAndReg parent, Context kx, View view) {
		super(kx, view);
		owner = parent;
	}

	@Override
	public void onReady() {
		
	}

	@Override
	public void onTaskMessage(Message msg) {
	}

	@Override
	public void runTask(Handler handler) {
		owner.sendLoginState(true);
		owner.ignoreMessage("regThreadRun");
		
		//進行註冊
		AccountManager am = new AccountManager();
		int code = am.register(getContext(), handler, owner.userName, owner.password);
		//如果註冊成功,將帳號存入內存裡，然後進行登入
		if(code == 0) {
			new AccountManager().saveAccount(getContext(), true, owner.userName, owner.password);
			// Message 2 makes RegisterView.onMessage clear the three input fields on the main
			// thread.
			if(owner.registerView != null) {
				owner.registerView.sendMessage(2, 0, 0, null);
			}
			SessionStore.getInstance().setLastLogin("mytempid");
			DebugLogger.getInstance().log("jalvedex_mainface", "login is OK!");
			code = (new LoginApi()).mobileAuthLogin(getContext(), handler, AppConfig.siteCode, 
					SessionStore.getInstance().getSessionIdFor("mytempid"));
			if(code == 0) {
				//完成appsflyer纪录
				new LoginReporter().start(owner.getApplicationContext(), AppConfig.loginResult, LoginReporter.registerBaseType);
				owner.finishWithResult(1000, AppConfig.loginResult);
			}
		}else {
			DebugLogger.getInstance().log("jalvedex_mainface", "login is fail!");
		}
		// Ends with message 5, not the 4 the login tasks send, then clears the login state on both
		// paths.
		owner.handler.obtainMessage(5).sendToTarget();
		owner.sendLoginState(false);
		
	}

	

}
