/*
 * Signs in with a Facebook access token in the background for MainActivitybff. It first logs in
 * with the token. If that returns status 100, it records the last login and verifies the session
 * for the owner's tempId. If both calls succeed, it starts a LoginReporter and moves the owner to
 * step 1000. Progress pairs go to the owner's handleProgress, and the final LoginResult goes to
 * showLoginResult.
 */
package app.galrerio;

import an1.loginreg_new.LoginReporter;
import app.jalvedex.mainface.SessionStore;
import an1.galrerio.helper.AccountApi;
import an1.galrerio.helper.LoginResult;
import an1.zt.totalset.AppConfig;

import android.os.AsyncTask;

class FacebookLoginTask extends AsyncTask
{
    final FacebookTokenCallback callback;

    FacebookLoginTask(FacebookTokenCallback callback)
    {
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return this.requestFacebookLogin((String [])params);
    }

    /**
     * The params array is not read; the token comes from the callback's token field, which
     * FacebookTokenCallback sets before it executes this task.
     */
    protected LoginResult requestFacebookLogin(String[] params)
    {
        this.publishProgress(new String[]{"0", "1"});
        LoginResult result = (new AccountApi()).loginWithToken(this.callback.owner, this.callback.token);
        // Status 100 counts as success for both calls. Any other status skips the remaining steps,
        // and that failing result is what onPostExecute hands to showLoginResult.
        if (result.getStatus() == 100)
        {
            SessionStore.getInstance().setLastLogin(this.callback.owner.tempId);
            // Taken before result is replaced by the verify reply; it becomes the report tag as
            // key + "_" + LoginReporter.fbType.
            String loginToken = result.getSessionKey();
            // The session id is looked up in SessionStore by the same tempId just stored as the
            // last login.
            result = (new AccountApi()).verifySession(this.callback.owner, AppConfig.siteCode, SessionStore.getInstance().getSessionIdFor(this.callback.owner.tempId));
            if (result.getStatus() == 100)
            {
                LoginReporter reporter = new LoginReporter();
                String reportInfo = loginToken + "_" + LoginReporter.fbType;
                // AppConfig.loginResult is read here and passed to finishToStep but is not written
                // by this task.
                reporter.start(this.callback.owner.getApplicationContext(), AppConfig.loginResult, reportInfo);
                this.callback.owner.finishToStep(1000, AppConfig.loginResult);
            }
        }

        this.publishProgress(new String[]{"0", "0"});
        return result;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        this.onFacebookLoginResult((LoginResult)result);
    }

    protected void onFacebookLoginResult(LoginResult result)
    {
        this.callback.owner.showLoginResult(result);
    }

    @Override
    protected void onProgressUpdate(Object[] values)
    {
        this.showFacebookProgress((String[])values);
    }

    protected void showFacebookProgress(String[] values)
    {
        this.callback.owner.handleProgress(values);
    }
}
