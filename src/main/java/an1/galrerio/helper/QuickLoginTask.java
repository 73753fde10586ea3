/*
 * Logs in with a single token, verifies the session stored under the owner's tempId, reports it
 * with the fb type and notifies the host with type 3004. Unlike LoginTask, it saves no account.
 */
package an1.galrerio.helper;

import app.jalvedex.mainface.SessionStore;
import an1.loginreg_new.LoginReporter;
import an1.zt.totalset.AppConfig;

import android.os.AsyncTask;

class QuickLoginTask extends AsyncTask {
	final TokenLoginView owner;
	
	QuickLoginTask(TokenLoginView owner){
		this.owner = owner;
	}
	
	protected LoginResult runQuickLogin(String... params) {
		publishProgress(new String[]{"0", "1"});
		
		// params[0] is the token; other elements are ignored.
		String token = params[0];
		
		AccountApi accountApi = new AccountApi();
		LoginResult result = accountApi.loginWithToken(owner.context, token);
		if(result.getStatus() == 100) {
			SessionStore.getInstance().setLastLogin(owner.tempId);
			
			String sessionKey = result.getSessionKey();
			String sessionId = SessionStore.getInstance().getSessionIdFor(owner.tempId);
			// Replaces the login result, so a failed verification is what gets toasted.
			result = new AccountApi().verifySession(owner.context, AppConfig.siteCode, sessionId);
			if(result.getStatus() == 100) {
				new LoginReporter().start(owner.context.getApplicationContext(), AppConfig.loginResult, new StringBuilder(String.valueOf(sessionKey)).append("|").append(LoginReporter.fbType).toString());
				owner.host.onLoginResult(3004, AppConfig.loginResult, null);
			}
		}
		
		// The view is hidden whichever way the status checks went.
		publishProgress(new String[]{"0", "0"});
		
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
		// Needs execute to have been given a String[]; any other array type fails this cast.
		return runQuickLogin((String[]) params);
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
