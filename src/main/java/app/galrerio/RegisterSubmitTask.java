/*
 * Background registration for RegisterActivity. It validates the fields, fills in an email when
 * none is given, checks the email's format and calls AccountApi.register. On status 100 it saves
 * the account, records the last login and verifies the session. A second status 100 reports the
 * registration and finishes RegisterActivity through LoginHelper with code 1000 and
 * AppConfig.loginResult. Results and progress pairs are shown through LoginHelper rather than
 * through activity methods.
 */
package app.galrerio;

import an1.loginreg_new.LoginReporter;
import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.SessionStore;
import an1.galrerio.helper.AccountApi;
import an1.galrerio.helper.LoginResult;
import an1.galrerio.helper.LoginHelper;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.InputValidator;

import android.os.AsyncTask;

class RegisterSubmitTask extends AsyncTask {
    final RegisterSubmitListener owner;

    RegisterSubmitTask(RegisterSubmitListener owner) {
        this.owner = owner;
    }

    protected LoginResult doRegister(String... params) {
        publishProgress(new String[]{"0", "1"});
        // result stays null when validation or the email check fails, so showResultToast receives
        // null on those paths.
        LoginResult result = null;
        String username = params[0];
        String password = params[1];
        String password2 = params[2];
        String email = params[3];

        // Any non-zero code counts as an error and is turned into text by errorMessage.
        int validateCode = owner.activity.validateRegisterInput(username, password, password2);

        if (validateCode != 0) {
            publishProgress(new String[]{"1", owner.activity.errorMessage(validateCode)});
        } else {
            if (email == null || email.length() <= 0) {
                // An empty email is replaced by LoginHelper.resolveAccount, which is given the
                // username, and the replacement must still pass isEmail below.
                email = LoginHelper.resolveAccount(email, username);
            }

            if (InputValidator.isEmail(email)) {
                AccountApi accountApi = new AccountApi();
                result = accountApi.register(owner.activity, username, password, email);

                if (result.getStatus() == 100) {
                    AccountManager accountManager = new AccountManager();
                    accountManager.saveAccount(owner.activity, true, username, password);
                    SessionStore.getInstance().setLastLogin(owner.activity.tempId);
                    // The register reply's session key is kept for the report because result is
                    // reassigned by verifySession.
                    String sessionId = result.getSessionKey();
                    result = new AccountApi().verifySession(owner.activity, AppConfig.siteCode, SessionStore.getInstance().getSessionIdFor(owner.activity.tempId));

                    if (result.getStatus() == 100) {
                        LoginReporter reporter = new LoginReporter();
                        reporter.start(owner.activity.getApplicationContext(), AppConfig.loginResult, sessionId + "|" + LoginReporter.registerBaseType);
                        LoginHelper.finishWithMessage(owner.activity, 1000, AppConfig.loginResult);
                    }
                }
            } else {
                // Code 4 is the errorMessage code this task uses when the email fails isEmail.
                publishProgress(new String[]{"1", owner.activity.errorMessage(4)});
            }
        }

        publishProgress(new String[]{"0", "0"});
        return result;
    }

    protected void onRegisterResult(LoginResult result) {
        LoginHelper.showResultToast(owner.activity, result);
    }

    protected void onRegisterProgress(String... values) {
        // Progress pairs go to LoginHelper together with the activity's loadingView.
        LoginHelper.handleTaskUpdate(owner.activity, owner.activity.loadingView, values);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return doRegister((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onRegisterResult((LoginResult) result);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        onRegisterProgress((String[]) values);
    }
}
