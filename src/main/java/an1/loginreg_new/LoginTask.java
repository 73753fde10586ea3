/*
 * Background task that logs in with the owner's userName and password, saves the account, runs the
 * session login for the site and, on success, reports with loginBaseType and finishes the owner
 * with result 1000. It marks the owner busy with sendLoginState(true) first and clears that at the
 * end.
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

class LoginTask extends MsgTaskView {
	final LoginWithFbAndReg owner;
	LoginTask(LoginWithFbAndReg parent, Context kx, View view) {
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
		owner.ignoreMessage("loginThreadRun");
		
		//用使用者名稱及密碼登入
		AccountManager am = new AccountManager();
		int code = am.login(getContext(), handler, owner.userName, owner.password);
		if(code == 0) {
			//是否紀錄帳號
			boolean isSave = true;
			// Without a login view the account is saved with the flag true; otherwise the flag
			// comes from isSingleLogin.
			if(owner.loginView != null) {
				
				isSave = owner.loginView.isSingleLogin();
			}
			
			DebugLogger.getInstance().log("LoginWithFbAndReg", "pdcheck = "+isSave);
			
			//保存帳號與密碼
			new AccountManager().saveAccount(getContext(), isSave, owner.userName, owner.password);
			//進行單點登入
			SessionStore.getInstance().setLastLogin("mytempid");
			
			LoginApi api = new LoginApi();
			code = api.mobileAuthLogin(getContext(), handler, AppConfig.siteCode, SessionStore.getInstance().getSessionIdFor("mytempid"));
			if(code == 0) {
				//完成appsflyer纪录
				new LoginReporter().start(owner.getApplicationContext(), AppConfig.loginResult, LoginReporter.loginBaseType);
				owner.finishWithResult(1000, AppConfig.loginResult);
			}
			
			DebugLogger.getInstance().log("jalvedex_mainface", "login is OK!");
		}else {
			DebugLogger.getInstance().log("jalvedex_mainface", "login is fail!");
		}
		// Message 4 and the cleared state are sent on success and failure alike.
		owner.handler.obtainMessage(4).sendToTarget();
		owner.sendLoginState(false);
	}

}
