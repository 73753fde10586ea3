/*
 * Binds the current trial account to a real one. It validates input, fetches the trial account
 * with the saved credentials, registers the new account under the trial session and sets the
 * first-trial flag to 2. On success it saves the account as remembered, reports with the new-band
 * type and notifies the host with type 3000.
 */
package an1.galrerio.helper;

import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.SessionStore;
import an1.loginreg_new.LoginReporter;
import an1.zt.totalset.AppConfig;

import android.os.AsyncTask;

import org.json.JSONObject;

class TrialBindTask extends AsyncTask {
	final LoginController owner;
	
	TrialBindTask(LoginController owner){
		this.owner = owner;
	}
	
	protected LoginResult runTrialBind(String... params) {
		publishProgress(new String[]{"0", "1"});
		
		LoginResult result = null;
		
		// params are {account, password, confirm password, retrieve email}. On failure the error
		// text is toasted and null is returned, so no result toast follows.
		int checkResult = LoginHelper.validateRegistration(params[0], params[1], params[2], params[3]);
		if(checkResult == 0) {
			String account = params[0];
			String password = params[1];
			String confirmPassword = params[2];
			// Validation already required params[3] to pass isEmail, so this keeps it unchanged.
			String retrieveAccount = LoginHelper.resolveAccount(params[3], account);
			
			AccountApi accountApi = new AccountApi();
			//获得临时账号
			String[] data = owner.getSavedCredentials();
			result = accountApi.getTrialAccount(owner.context, data);
			if(result.getStatus() == 100) {
				JSONObject dataObj = (JSONObject) result.getData();
				// Reuses data for the parsed {id, password}; parsing also stores the new trial
				// credentials and session id.
				data = owner.parseLoginData(dataObj);
				if(data == null) {
					publishProgress(new String[]{"1", "獲取臨時賬號失敗，請再次嘗試"});
				} else {
					SessionStore.getInstance().setLastLogin(owner.tempId);
					
					String sessionKey = result.getSessionKey();
					String sessionId = SessionStore.getInstance().getSessionIdFor(owner.tempId);
					// Replaces the trial reply, so a failed registration is what gets toasted.
					result = new AccountApi().register(owner.context, account, password, confirmPassword, retrieveAccount, sessionId);
					if(result.getStatus() == 100) {
						AccountManager accountManager = new AccountManager();
						accountManager.saveAccount(owner.context, true, account, password);
						
						LoginHelper.saveTryPlayFirst(owner.context, 2);
						
						new LoginReporter().start(owner.context.getApplicationContext(), AppConfig.loginResult, new StringBuilder(String.valueOf(sessionKey)).append("|").append(LoginReporter.newBandType).toString());
						
						owner.host.onLoginResult(3000, AppConfig.loginResult, null);
					}
				}
			}
		} else {
			publishProgress(new String[]{"1", LoginHelper.getErrorMessage(owner.context, checkResult)});
		}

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
		return runTrialBind((String[]) params);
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
