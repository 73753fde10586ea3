/*
 * Background login for MainActivitybff. It calls AccountApi.login with the entered credentials,
 * and on status 100 it saves the account, records the last login and verifies the session. A
 * second status 100 reports the login and calls finishToStep with code 1000 and
 * AppConfig.loginResult. Progress pairs go to handleProgress, and the final LoginResult goes to
 * showLoginResult.
 */
package app.galrerio;

import an1.loginreg_new.LoginReporter;
import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.SessionStore;
import an1.galrerio.helper.AccountApi;
import an1.galrerio.helper.LoginResult;
import an1.zt.totalset.AppConfig;

import android.os.AsyncTask;

class MainLoginTask extends AsyncTask {
    final LoginClickListener owner;

    MainLoginTask(LoginClickListener owner) {
        this.owner = owner;
    }

    protected LoginResult doLogin(String... params) {
        publishProgress(new String[]{"0", "1"});
        // LoginClickListener supplies the parameters in the order username, password; fewer than
        // two elements would throw here.
        String username = params[0];
        String password = params[1];

        AccountApi accountApi = new AccountApi();
        LoginResult result = accountApi.login(owner.activity, username, password);

        if (result.getStatus() == 100) {
            AccountManager accountManager = new AccountManager();
            // The account is saved before verification, so it stays saved even if verifySession
            // fails.
            accountManager.saveAccount(owner.activity, true, username, password);

            SessionStore.getInstance().setLastLogin(owner.activity.tempId);
            // The login reply's session key is kept here because result is replaced by the
            // verification reply next.
            String sessionId = result.getSessionKey();
            result = new AccountApi().verifySession(owner.activity, AppConfig.siteCode, SessionStore.getInstance().getSessionIdFor(owner.activity.tempId));

            if (result.getStatus() == 100) {
                LoginReporter reporter = new LoginReporter();
                // E.g. sessionId "s1" reports "s1|" plus loginBaseType; finishToStep gets the
                // login JSON.
                reporter.start(owner.activity.getApplicationContext(), AppConfig.loginResult, sessionId + "|" + LoginReporter.loginBaseType);
                owner.activity.finishToStep(1000, AppConfig.loginResult);
            }
        }

        // Loading is turned off on every normal return, whatever the status.
        publishProgress(new String[]{"0", "0"});

        // When verification fails, the caller receives the verification reply rather than the
        // login reply.
        return result;
    }

    protected void onLoginResult(LoginResult result) {
        owner.activity.showLoginResult(result);
    }

    protected void onLoginProgress(String... values) {
        owner.activity.handleProgress(values);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return doLogin((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoginResult((LoginResult) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        onLoginProgress((String[]) values);
    }
}
