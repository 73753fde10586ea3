/*
 * Background Google+ login for xinViewActivity. After a network check it fetches init info, then
 * fetches user info with the init value, then authenticates a session with the user token. Each
 * stage checks the array length and a leading status code ("001", "1400", "1406"); any other
 * outcome only publishes a toast. On "1406" the session result is stored in AppConfig.loginResult,
 * reported, and returned through finishWithResult with code 1000. Loading is shown at the start
 * and hidden by the last progress pair and again in onPostExecute.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.loginreg_new.LoginReporter;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.NetworkChecker;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONException;

class GooglePlusLoginTask extends AsyncTask {
    final xinViewActivity owner;

    GooglePlusLoginTask(xinViewActivity owner) {
        this.owner = owner;
    }

    protected String doGooglePlusLogin(Integer... params) {
        publishProgress(new String[]{"0", "1"});

        // With no network the task only shows the error toast and then falls through to hiding the
        // loading view.
        if (!new NetworkChecker().isNetworkAvailable(owner)) {
            publishProgress(new String[]{"1", owner.getString(R.string.Error_002_w)});
        } else {
            try {
                String[] initInfo = owner.fetchGoogleInitInfo();

                // Null and short arrays are rejected before any index is read; initInfo[1] becomes
                // the argument to fetchGoogleUserInfo.
                if (initInfo == null || initInfo.length < 2 || !initInfo[0].equals("001")) {
                    publishProgress(new String[]{"1", owner.getString(R.string.an1_google_plus_servererror)});
                } else {
                    String[] userInfo = owner.fetchGoogleUserInfo(initInfo[1]);

                    // At least three entries are needed, since the success branch reads index 2 as
                    // the token.
                    if (userInfo == null || userInfo.length < 3) {
                        publishProgress(new String[]{"1", owner.getString(R.string.an1_google_plus_usererror)});
                    } else if (userInfo[0].equals("1400")) {
                        String token = userInfo[2];
                        // The toast appends the status and message; for example {"1400","ok",t}
                        // shows the userok text followed by "1400;ok".
                        publishProgress(new String[]{"1", owner.getString(R.string.an1_google_plus_userok) + userInfo[0] + ";" + userInfo[1]});
                        // errorType is taken from the user reply before authentication and becomes
                        // the report prefix, placed before "|" and gplusType.
                        String errorType = owner.parseErrorType(userInfo);
                        String[] authResult = owner.authenticateSession(token);

                        if (authResult == null || authResult.length < 3) {
                            publishProgress(new String[]{"1", owner.getString(R.string.an1_google_plus_usermsgerror)});
                        } else if (authResult[0].equals("1406")) {
                            // authResult[2] is stored globally for the reporter and is also passed
                            // as the result data.
                            AppConfig.loginResult = authResult[2];
                            LoginReporter reporter = new LoginReporter();
                            reporter.start(owner.getApplicationContext(), AppConfig.loginResult, errorType + "|" + LoginReporter.gplusType);
                            owner.finishWithResult(1000, authResult[2]);
                            publishProgress(new String[]{"1", owner.getString(R.string.an1_google_plus_usermsgok)});
                        } else {
                            publishProgress(new String[]{"1", owner.getString(R.string.an1_google_plus_usermsgerror) + "Code:" + authResult[0] + ";msg:" + authResult[1]});
                        }
                    } else {
                        publishProgress(new String[]{"1", owner.getString(R.string.an1_google_plus_usererror) + "Code:" + userInfo[0] + ";msg:" + userInfo[1]});
                    }
                }
            } catch (JSONException e) {
                // Only JSONException from the fetch and parse helpers is caught; it becomes the
                // JSON-error toast, and the task still goes on to hide loading.
                e.printStackTrace();
                publishProgress(new String[]{"1", owner.getString(R.string.an1_google_plus_jsonerror)});
            }
        }

        publishProgress(new String[]{"0", "0"});
        // The return value is always null; onPostExecute ignores it and only hides loading.
        return null;
    }

    protected void onGooglePlusLoginResult(String result) {
        // This repeats the hide that the last progress pair already applied, with the same value
        // 0.
        owner.setLoadingVisible(0);
    }

    // values[0]: "0" sets the loading state to values[1], "1" shows values[1] as a toast
    protected void onGooglePlusProgress(String... values) {
        String state = values[0];
        // Every pair published here starts with "0" or "1", so Integer.valueOf never sees
        // non-numeric text; any other number would match no case and be ignored.
        switch (Integer.valueOf(state)) {
            case 0:
                // With state 0 the task only ever sends "0" or "1" as the second element, which is
                // parsed as the visibility argument.
                owner.setLoadingVisible(Integer.valueOf(values[1]));
                break;
            case 1:
                Toast.makeText(owner, values[1], Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Callers must pass an Integer[], which may be empty, to execute, because the raw varargs
        // array is cast directly.
        return doGooglePlusLogin((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onGooglePlusLoginResult((String) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // publishProgress always receives a String[] in this class, so the cast holds.
        onGooglePlusProgress((String[]) values);
    }
}
