/*
 * Runs the Google+ login in the background. It checks the network, then chains three activity
 * calls, each reply checked by its status code, ending in a session login that closes the
 * activity. Progress travels as two-string pairs. The loading view is shown first and hidden last,
 * and each outcome in between appears as a toast.
 */
package app.telbeRo;

import an1.example.testfacec.R;
import an1.loginreg_new.LoginReporter;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.NetworkChecker;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;

class GooglePlusLoginTask extends AsyncTask<Integer, String, String>{
	
	final LoginWithFbAndReg activity;
	
	GooglePlusLoginTask(LoginWithFbAndReg act){
		this.activity=act;
	}

	@Override
	protected String doInBackground(Integer... arg0) {
		this.publishProgress(new String[]{""+0,""+1});
		
		if(!(new NetworkChecker().isNetworkAvailable(activity))){
			this.publishProgress(new String[]{"1",activity.getString(R.string.Error_002_w)});
		}else{
			try {
			String[] initResult=activity.initGooglePlus();
			
			// Success needs code "001"; the second element is passed on to fetch the user.
			if(initResult!=null&&initResult.length>=2&&initResult[0].equals("001")){
				String[] userdata=activity.fetchGoogleUser(initResult[1]);
				
				if(userdata!=null&&userdata.length>=3){
					
					// Code "1400" accepts the user; the third element is the key for the session
					// login.
					if(userdata[0].equals("1400")){
						String userkey=userdata[2];
						this.publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_userok)+userdata[0]+";"+userdata[1]});
						String[] msgdata=activity.loginWithSession(userkey);
						
						if(msgdata!=null&&msgdata.length>=3){
							
							// "1406" accepts. loginResult is set first so the reporter and
							// exitWithResult both see it.
							if(msgdata[0].equals("1406")){
								
								AppConfig.loginResult=msgdata[2];
								new LoginReporter().start(activity.getApplicationContext(), AppConfig.loginResult, LoginReporter.gplusType);
								activity.exitWithResult(1000,msgdata[2]);
								
								this.publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_usermsgok)});
							}else{
								this.publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_usermsgerror)+"Code:"+msgdata[0]+";msg:"+msgdata[1]});
							}
						}else{
							this.publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_usermsgerror)});
						}
					}else{
						this.publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_usererror)+"Code:"+userdata[0]+";msg:"+userdata[1]});
					}
				}else{
					this.publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_usererror)});
				}
			}else{
				this.publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_servererror)});
			}
			} catch (JSONException e) {
				e.printStackTrace();
				this.publishProgress(new String[]{"1",activity.getString(R.string.an1_google_plus_jsonerror)});
			}
		}
		
		// Sent on every path, so the loading view is hidden even after a failure; onPostExecute
		// hides it once more.
		this.publishProgress(new String[]{""+0,""+0});
		return null;
	}

	@Override
	protected void onProgressUpdate(String... values) {
		// "0": progress state, "1": toast message
		switch(Integer.valueOf(values[0])){
		case 0:
			// values[1] is the loading state: 1 shows the view and 0 hides it.
			activity.showLoadingView(Integer.valueOf(values[1]));
			break;
		case 1:
			Toast.makeText(activity, values[1], Toast.LENGTH_SHORT).show();
			break;
		}
		
	}

	@Override
	protected void onPostExecute(String result) {
		activity.showLoadingView(0);
		
	}

}
