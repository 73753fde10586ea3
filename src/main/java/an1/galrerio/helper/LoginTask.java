/*
 * Logs in with account and password in the background, saves the account, verifies the session,
 * reports it and notifies the host with type 1000. Progress values drive the owner's view and
 * toasts through LoginHelper, and the final LoginResult is shown as a toast.
 */
package an1.galrerio.helper;

import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.SessionStore;
import an1.loginreg_new.LoginReporter;
import an1.zt.totalset.AppConfig;

import android.os.AsyncTask;

class LoginTask extends AsyncTask {
	final AccountLoginView owner;
	
	LoginTask(AccountLoginView owner){
		this.owner = owner;
	}
	
	protected LoginResult runLogin(String... params) {
		publishProgress(new String[]{"0", "1"});
		
		String account = params[0];
		String password = params[1];
		
		AccountApi accountApi = new AccountApi();
		
		LoginResult result = accountApi.login(owner.context, account, password);
		if(result.getStatus() == 100) {
			// params[2] is the remember flag; only "true", in any letter case, turns it on.
			boolean rememberPassword = Boolean.valueOf(params[2]);
			AccountManager accountManager = new AccountManager();
			accountManager.saveAccount(owner.context, rememberPassword, account, password);
			
			SessionStore.getInstance().setLastLogin(owner.tempId);
			
			String sessionKey = result.getSessionKey();

			// The session id is looked up under the owner's tempId, which was just marked as the
			// last login.
			String sessionId = SessionStore.getInstance().getSessionIdFor(owner.tempId);
			result = new AccountApi().verifySession(owner.context, AppConfig.siteCode, sessionId);
			if(result.getStatus() == 100) {
				new LoginReporter().start(owner.context.getApplicationContext(), AppConfig.loginResult, new StringBuilder(String.valueOf(sessionKey)).append("|").append(LoginReporter.loginBaseType).toString());
				owner.host.onLoginResult(1000, AppConfig.loginResult, null);
			}
		}
		
		publishProgress(new String[]{"0", "0"});
		
		// If verification fails, its result, not the login result, is returned and toasted.
		return result;
	}
	
	protected void showResult(LoginResult result) {
		LoginHelper.showResultToast(owner.context, result);
	}
	
	protected void showProgress(String... progresses) {
		LoginHelper.handleTaskUpdate(owner.context, owner.view, progresses);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because execute receives a String[] and that same array reaches
		// doInBackground.
		return runLogin((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((LoginResult) result);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		showProgress((String[]) values);
	}
	
}
