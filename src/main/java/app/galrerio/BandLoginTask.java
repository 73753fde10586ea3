/*
 * Runs a three-step sign-in in the background for BandActivity. It fetches init info and requires
 * "001", then fetches user info with the returned token and requires "1400", then authenticates
 * the session with the user token and requires "1406". On success the session value goes into
 * AppConfig.loginResult, a LoginReporter is started and the activity gets onLoginResult with 3005.
 * Every outcome is published as a progress pair, which onLoginProgress turns into a loading change
 * or a toast. The loading view is shown at the start and hidden at the end.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.loginreg_new.LoginReporter;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.NetworkChecker;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;

class BandLoginTask extends AsyncTask
{
    final BandActivity activity;

    BandLoginTask(BandActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return this.runLogin((Integer [])params);
    }

    protected String runLogin(Integer[] params)
    {
        // The pair ["0","1"] turns the loading view on; the matching ["0","0"] after the checks is
        // published on every path, including the no-network and JSON-error paths.
        this.publishProgress(new String[] {"0", "1"});

        if (!new NetworkChecker().isNetworkAvailable(activity)) {
            this.publishProgress(new String[] {"1", activity.getString(R.string.Error_002_w)});
        } else {
            try {
                String[] serverStatus = this.activity.fetchGoogleInitInfo();

                // The length check guards the index reads below. A null or short array, or any
                // first slot other than "001", ends in the server-error toast.
                if (serverStatus != null && serverStatus.length >= 2 && serverStatus[0].equals("001")) {
                    String serverToken = serverStatus[1];
                    String[] response = this.activity.fetchGoogleUserInfo(serverToken);

                    // At least three entries are needed because slot 2 carries the user token for
                    // the session step; on failure, slots 0 and 1 are shown as code and message.
                    if (response != null && response.length >= 3) {
                        if (response[0].equals("1400")) {
                            String userToken = response[2];
                            this.publishProgress(new String[]{"1", this.activity.getString(R.string.an1_google_plus_userok) + response[0] + ";" + response[1]});
                            // Must run before response is reassigned below, because it reads the
                            // user-info reply rather than the session reply; its value becomes the
                            // first half of the report tag, joined with "|" to
                            // LoginReporter.gplusType.
                            String accountToken = this.activity.parseErrorType(response);
                            response = this.activity.authenticateSession(userToken);

                            if (response != null && response.length >= 3) {
                                if (response[0].equals("1406")) {
                                    // Stored globally before start and notifyResult, which both
                                    // read AppConfig.loginResult.
                                    AppConfig.loginResult = response[2];
                                    (new LoginReporter()).start(this.activity.getApplicationContext(), AppConfig.loginResult, accountToken + "|" + LoginReporter.gplusType);
                                    this.activity.onLoginResult(3005, AppConfig.loginResult, null);
                                    this.publishProgress(new String[]{"1", this.activity.getString(R.string.an1_google_plus_usermsgok)});
                                } else {
                                    this.publishProgress(new String[]{"1", this.activity.getString(R.string.an1_google_plus_usermsgerror) + "Code:" + response[0] + ";msg:" + response[1]});
                                }
                            } else {
                                this.publishProgress(new String[]{"1", this.activity.getString(R.string.an1_google_plus_usermsgerror)});
                            }
                        } else {
                            this.publishProgress(new String[]{"1", this.activity.getString(R.string.an1_google_plus_usererror) + "Code:" + response[0] + ";msg:" + response[1]});
                        }
                    } else {
                        this.publishProgress(new String[]{"1", this.activity.getString(R.string.an1_google_plus_usererror)});
                    }
                } else {
                    this.publishProgress(new String[]{"1", this.activity.getString(R.string.an1_google_plus_servererror)});
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.publishProgress(new String[] {"1", this.activity.getString(R.string.an1_google_plus_jsonerror)});
            }
        }

        this.publishProgress(new String[] {"0", "0"});
        // The null result reaches onLoginDone, which ignores its argument and sets the loading
        // state to 0 again.
        return null;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        this.onLoginDone((String)result);
    }

    protected void onLoginDone(String result)
    {
        this.activity.setLoadingVisible(0);
    }

    @Override
    protected void onProgressUpdate(Object[] values)
    {
        this.onLoginProgress((String[])values);
    }

    // values[0]: 0 = loading state (values[1]), 1 = toast message (values[1])
    protected void onLoginProgress(String[] values)
    {
        // Integer.valueOf throws NumberFormatException on a non-numeric kind; every pair published
        // by this class starts with "0" or "1".
        switch (Integer.valueOf(values[0]).intValue())
        {
        default:
            break;

        case 0:
            // For example, ["0","1"] calls setLoadingVisible(1) and ["0","0"] calls
            // setLoadingVisible(0).
            this.activity.setLoadingVisible(Integer.valueOf(values[1]).intValue());
            break;

        case 1:
            Toast.makeText(this.activity, values[1], Toast.LENGTH_SHORT).show();
            break;
        }
    }
}
