/*
 * Runs a three-step Google login off the main thread: fetch init info, exchange its id through
 * requestGoogleAuth, then authenticate the resulting session. The activity's request methods are
 * called from doInBackground, and each outcome is reported through publishProgress pairs whose
 * first value picks the action: "0" shows or hides the loading view and "1" toasts a message. On
 * code 1406 the session is stored in AppConfig, a LoginReporter is started and the activity moves
 * on through finishToStep with 1000.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.loginreg_new.LoginReporter;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.NetworkChecker;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;

class MainGooglePlusLoginTask extends AsyncTask<Integer, String, String> {
	final MainActivitybff activity;

	MainGooglePlusLoginTask(MainActivitybff activity) {
		this.activity = activity;
	}

	/**
	 * 負責登錄邏輯
	 */
	protected String runLoginFlow(Integer... params) {
		// The pair ("0","1") shows the loading view before any request, and the closing ("0","0")
		// hides it after success, any failure branch or a caught JSONException.
		publishProgress("0", "1");

		// check net
		if (!new NetworkChecker().isNetworkAvailable(activity)) {// 網路問題
			publishProgress("1", activity.getString(R.string.Error_002_w));
		} else {
			// 1 兑换SessionID
			try {
				String[] response;
				String issueid;
				// send init
				response = activity.fetchInitInfo();

				// Only code "001" with at least two entries continues; response[1] is the id sent
				// to the Google auth request.
				if (response != null && response.length >= 2
						&& response[0].equals("001")) {

					issueid = response[1];
					response = activity.requestGoogleAuth(issueid);
					if (response != null && response.length >= 3) {
						// Code "1400" means the user step passed; the third entry, not the second,
						// becomes the id for authenticateSession.
						if (response[0].equals("1400")) {
							issueid = response[2];
							publishProgress("1",
									activity.getString(R.string.an1_google_plus_userok)
											+ response[0] + ";"
											+ response[1]);

							response = activity.authenticateSession(issueid); // get google
																	// session
																	// id
							if (response != null && response.length >= 3) {
								if (response[0].equals("1406")) {
									// The third entry is kept as the global session id and also
									// passed to finishToStep.
									AppConfig.sessionId = response[2];
									LoginReporter lr = new LoginReporter();
									lr.start(activity.getApplicationContext(),
											AppConfig.sessionId, LoginReporter.gplusType);
									activity.finishToStep(1000, response[2]);	
									publishProgress("1",
											activity.getString(R.string.an1_google_plus_usermsgok));
								} else {
									publishProgress("1",
											activity.getString(R.string.an1_google_plus_usermsgerror)
													+ "Code:" + response[0]
													+ ";msg" + ":"
													+ response[1]);
								}								
							} else {
								publishProgress("1",
										activity.getString(R.string.an1_google_plus_usermsgerror));
							}

						} else {// failure
							publishProgress("1", activity
									.getString(R.string.an1_google_plus_usererror)
									+ "Code:"
									+ response[0]
									+ ";msg" + ":" + response[1]);
						}
					} else {// failure
						publishProgress("1", activity
								.getString(R.string.an1_google_plus_usererror));
					}
				} else {
					publishProgress("1",activity.getString(R.string.an1_google_plus_servererror));
				}

			} catch (JSONException e1) {
				e1.printStackTrace();
				publishProgress("1",activity.getString(R.string.an1_google_plus_jsonerror));
			}
		}

		publishProgress("0", "0");
		return null;
	}

	/**
	 * 登录结束后，隐藏加载界面
	 */
	protected void onLoginDone(String info) {
		// Hides the loading view again once the task ends; the result string is ignored.
		activity.setLoadingVisible(0);
	}

	/**
	 * 处理发布的信息
	 */
	protected void handleProgress(String... values) {
		// values[0] must parse as an int: 0 passes values[1] to setLoadingVisible, 1 toasts
		// values[1], and any other code is ignored. A non-numeric value throws
		// NumberFormatException.
		switch (Integer.valueOf(values[0])) {
		case 0: {

			activity.setLoadingVisible(Integer.valueOf(values[1]));
			break;
		}
		case 1: {// show
			Toast.makeText(activity, values[1], Toast.LENGTH_SHORT).show();
			break;

		}
		}
	}

	@Override
	protected String doInBackground(Integer... params) {
		return runLoginFlow(params);
	}

	@Override
	protected void onPostExecute(String info) {
		onLoginDone(info);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		handleProgress(values);
	}

}
