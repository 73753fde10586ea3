/*
 * Runs a BandActivity registration on a background thread. It validates the four input strings,
 * checks the network, then runs a Google init call and a user-info check through the activity, and
 * calls AccountApi.register with the returned session id only when the auth code is 1400. Progress
 * travels as two-element string arrays: first element 0 sets the loading view from the second, and
 * 1 toasts the second. On status 100 the account is saved, a login report is sent and the activity
 * receives login result 3002.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.loginreg_new.LoginReporter;
import app.jalvedex.mainface.AccountManager;
import an1.galrerio.helper.LoginHelper;
import an1.galrerio.helper.LoginResult;
import an1.galrerio.helper.AccountApi;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.NetworkChecker;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;

/**BandActivity的註冊任務
 */
class BandRegisterTask extends AsyncTask {
	final BandActivity activity;
	BandRegisterTask(BandActivity activity){
		this.activity=activity;
	}
	/**後台執行註冊，通過publishProgress回報進度和提示
	 *
	 *@return 始終返回null
	 */
	protected String  performRegister(String... values) {
		// Shows the loading view before any check. Every branch below ends by publishing {"0","0"}
		// to hide it, and onFinish hides it once more.
		publishProgress(new String[]{"0","1"});

		// values needs at least four entries: user name, password, confirm password and a fourth
		// value passed to resolveAccount. A non-zero code becomes a toast through getErrorMessage.
		int errorCode=LoginHelper.validateRegistration(values[0],values[1], values[2],values[3]);
		if(errorCode==0){

			String userName=values[0],password=values[1],confirmPassword=values[2];
			
			String account=LoginHelper.resolveAccount(values[3], userName);
			// Without a network the task only toasts an error and makes no remote calls.
			if(!new NetworkChecker().isNetworkAvailable(activity)){
				publishProgress(new String[]{"1",activity.getString(R.string.Error_002_w)});
			}else{
				try {
					String[] result=activity.fetchGoogleInitInfo();
					// Init must return code "001". Its second element is then passed to
					// fetchGoogleUserInfo, and auth code "1400" leads on to registration with the
					// returned session id.
					if(result==null||result.length<2||!result[0].equals("001")){
						//http出問題或返回代碼出問題
						publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_servererror)});
					}else{
						String[] checkResult= activity.fetchGoogleUserInfo(result[1]);
						// At least three elements are required because index 2 carries the session
						// id used for registration.
						if(checkResult==null||checkResult.length<3){
							//解析出错或没结果
							publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_usererror)});
						}else{
							if(checkResult[0].equals("1400")){
								String sessionId=checkResult[2];
								publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_userok)+checkResult[0]+";"+checkResult[1]});
								// tempkey is derived from the whole check result and becomes the
								// prefix of the login report below.
								String tempkey=activity.parseErrorType(checkResult);
								LoginResult registerResult=new AccountApi().register(activity,  userName, password, confirmPassword, account, sessionId);
								// Only status 100 saves the credentials, reports the login and
								// notifies the activity, but the result message is toasted for any
								// status.
								if(registerResult.getStatus()==100){
									new AccountManager().saveAccount(activity, true, userName, password);
									//gplus統計
									new LoginReporter().start(activity.getApplicationContext(),
											AppConfig.loginResult,tempkey+"|"+LoginReporter.gplusBandType);
									activity.onLoginResult(3002,AppConfig.loginResult,null);
								}
								publishProgress(new String[]{"1",LoginHelper.buildResultMessage(activity, registerResult)});

							}else{
								publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_usererror)+"Code:"+checkResult[0]+";msg:"+checkResult[1]});
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_jsonerror)});
				}
			 }
			//进度
			   publishProgress(new String[]{"0","0"});

		}else{
			publishProgress(new String[]{"1",LoginHelper.getErrorMessage(activity, errorCode)});
			//进度
			   publishProgress(new String[]{"0","0"});
		}
		return null;
	}

	protected void onFinish(String result) {

		activity.setLoadingVisible(0);
	}

	protected void updateProgress(String... progress) {
		// Action codes other than 0 and 1 are ignored.
		switch(Integer.valueOf(progress[0])){
		case 0:
			activity.setLoadingVisible(Integer.valueOf(progress[1]));
			break;
		case 1:
			Toast.makeText(activity, progress[1], Toast.LENGTH_SHORT).show();
			break;
		}
	}
	/**
	 * The raw AsyncTask passes Object arrays, so these casts work only when execute and
	 * publishProgress are given a String[] itself, as publishProgress is throughout this task.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		return performRegister((String[])params);
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((String[])values);
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object result) {
		onFinish((String)result);
	}

}
