/*
 * Validates registration input, logs in with a token to obtain a session, then registers the
 * account under that session id. On success it saves the account as remembered, reports with the
 * fb-band type and notifies the host with type 3001.
 */
package an1.galrerio.helper;

import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.SessionStore;
import an1.loginreg_new.LoginReporter;
import an1.zt.totalset.AppConfig;

import android.os.AsyncTask;

class RegisterTask extends AsyncTask {
	final TokenLoginView owner;
	
	RegisterTask(TokenLoginView owner){
		this.owner = owner;
	}
	
	protected LoginResult runRegister(String... params) {
		publishProgress(new String[]{"0", "1"});
		
		LoginResult result = null;
		
		// params are {account, password, confirm password, retrieve email, token}. At least five
		// elements are needed even when validation fails, since the token is read first.
		String token = params[4];
		
		int checkResult = LoginHelper.validateRegistration(params[0], params[1], params[2], params[3]);
		if(checkResult == 0) {
			String account = params[0];
			String password = params[1];
			String confirmPassword = params[2];
			String retrieveAccount = params[3];
			
			AccountApi accountApi = new AccountApi();
			result = accountApi.loginWithToken(owner.context, token);
			if(result.getStatus() == 100) {
				SessionStore.getInstance().setLastLogin(owner.tempId);
				
				String sessionKey = result.getSessionKey();
				
				String sessionId = SessionStore.getInstance().getSessionIdFor(owner.tempId);
				// The register call replaces the token login result, so a registration failure is
				// what gets toasted.
				result = new AccountApi().register(owner.context, account, password, confirmPassword, retrieveAccount, sessionId);
				if(result.getStatus() == 100) {
					AccountManager accountManager = new AccountManager();
					accountManager.saveAccount(owner.context, true, account, password);
					new LoginReporter().start(owner.context.getApplicationContext(), AppConfig.loginResult, new StringBuilder(String.valueOf(sessionKey)).append("|").append(LoginReporter.fbBandType).toString());
					
					owner.host.onLoginResult(3001, AppConfig.loginResult, null);
				}
			}
		} else {
			// Validation errors are toasted here and result stays null, so onPostExecute shows no
			// second toast.
			publishProgress(new String[]{"1", LoginHelper.getErrorMessage(owner.context, checkResult)});
		}

		// Hides the view shown at the start, on the error path as well.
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
		return runRegister((String[]) params);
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
