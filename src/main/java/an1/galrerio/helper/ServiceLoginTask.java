/*
 * Requests a trial account from the server, sending any saved trial credentials. It then stores
 * the returned credentials, verifies the session and notifies the host with type 3003.
 * LoginController supplies the saved data, parses the reply and restores the tiled account.
 */
package an1.galrerio.helper;

import app.jalvedex.mainface.SessionStore;
import an1.loginreg_new.LoginReporter;
import an1.zt.totalset.AppConfig;

import android.os.AsyncTask;

import org.json.JSONObject;

class ServiceLoginTask extends AsyncTask {
	final LoginController owner;
	ServiceLoginTask(LoginController owner){
		this.owner = owner;
	}
	
	protected LoginResult runServiceLogin(String... params) {
		publishProgress(new String[]{"0", "1"});

		/**
		 * datas[0]: "yes" when no trial account is saved, otherwise "no"
		 * followed by the saved id, password, site code and time
		 */
		//获得缓存data
		String[] datas = owner.getSavedCredentials();

		int isAutoLogin = 0;
		
		// A "yes" means no trial account was saved, and only then is the first-trial flag set to 1
		// after success.
		if(datas[0].equals("yes")) {
			isAutoLogin = 1;//读取失败
		}
		
		LoginResult result = null;
		AccountApi accountApi = new AccountApi();
		result = accountApi.getTrialAccount(owner.context, datas);
		// Any other status is left as is and toasted by onPostExecute.
		if(result.getStatus() == 100) {//else 暂不处理
			JSONObject dataObj = (JSONObject) result.getData();
			String[] data = owner.parseLoginData(dataObj);
			if(data == null) {
				// When parsing fails, result still holds the status-100 trial reply, so its
				// message is toasted after this one.
				publishProgress(new String[]{"1", "獲取臨時賬號失敗，請再次嘗試"});
			} else {
				SessionStore.getInstance().setLastLogin(owner.tempId);
				
				String sessionKey = result.getSessionKey();
				String sessionId = SessionStore.getInstance().getSessionIdFor(owner.tempId);
				result = new AccountApi().verifySession(owner.context, AppConfig.siteCode, sessionId);
				if(result.getStatus() == 100) {
					// Runs only after verification succeeds, copying any saved tiled name and
					// password into AccountManager.
					owner.restoreTiledCredentials();
					
					if(isAutoLogin == 1) {
						LoginHelper.saveTryPlayFirst(owner.context, 1);
					}
					
					new LoginReporter().start(owner.context.getApplicationContext(), AppConfig.loginResult, new StringBuilder(String.valueOf(sessionKey)).append("|").append(LoginReporter.newType).toString());
					owner.host.onLoginResult(3003, AppConfig.loginResult, null);
				}
			}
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
		// The single empty string passed by autoLogin is never read.
		return runServiceLogin((String[]) params);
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
