/*
 * Background task for MainActivitybff. It asks AccountApi for a trial account, passing the result
 * of checkSavedCredentials, then parses the returned session JSON, records the last login and
 * verifies that session. Only when both server replies have status 100 does it trigger auto-login
 * from the store, report the login and call finishToStep with code 1000. Progress string pairs go
 * to handleProgress on the UI thread, and the final LoginResult goes to showLoginResult.
 */
package app.galrerio;

import an1.loginreg_new.LoginReporter;
import app.jalvedex.mainface.SessionStore;
import an1.galrerio.helper.AccountApi;
import an1.galrerio.helper.LoginResult;
import an1.zt.totalset.AppConfig;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * Fetches a session from saved credentials, then user info; unlike MainLoginTask it saves no account.
 */
class FetchTask extends AsyncTask {
    final FetchClickListener owner;

    FetchTask(FetchClickListener owner) {
        this.owner = owner;
    }

    protected LoginResult doFetch(String... params) {
        // Loading is switched on before any network call and switched off by the final pair, so
        // every normal return turns it back off, whatever the status.
        publishProgress(new String[]{"0", "1"});

        AccountApi accountApi = new AccountApi();
        LoginResult result = accountApi.getTrialAccount(owner.activity, owner.activity.checkSavedCredentials());

        if (result.getStatus() == 100) {
            // A null parse publishes a failure message and skips verification entirely.
            if (owner.activity.parseSessionJson((JSONObject) result.getData()) == null) {
                publishProgress(new String[]{"1", "獲取臨時賬號失敗，請再次嘗試"});
            } else {
                // The last login is stored before verification because verifySession is given the
                // session id that SessionStore holds for this same tempId.
                SessionStore.getInstance().setLastLogin(owner.activity.tempId);
                // The trial reply's session key is kept here because result is replaced by the
                // verification reply on the next line, and this key is the one that gets reported.
                String sessionId = result.getSessionKey();
                result = new AccountApi().verifySession(owner.activity, AppConfig.siteCode, SessionStore.getInstance().getSessionIdFor(owner.activity.tempId));

                if (result.getStatus() == 100) {
                    owner.activity.autoLoginFromStore();
                    LoginReporter reporter = new LoginReporter();
                    // Uses "_" as separator, unlike the "|" in MainLoginTask.
                    reporter.start(owner.activity.getApplicationContext(), AppConfig.loginResult, sessionId + "_" + LoginReporter.newType);
                    owner.activity.finishToStep(1000, AppConfig.loginResult);
                }
            }
        }

        publishProgress(new String[]{"0", "0"});

        // After a failed parse this is still the getTrialAccount reply with code 100.
        return result;
    }

    protected void onFetchResult(LoginResult result) {
        owner.activity.showLoginResult(result);
    }

    protected void onFetchProgress(String... values) {
        owner.activity.handleProgress(values);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The cast holds because FetchClickListener passes a String[] to execute, and the raw
        // varargs call hands that array through unchanged.
        return doFetch((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onFetchResult((LoginResult) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // Each publishProgress call in this class passes a String[], so values arrives as that
        // same array and the cast holds.
        onFetchProgress((String[]) values);
    }
}
