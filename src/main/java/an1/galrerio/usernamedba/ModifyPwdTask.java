/*
 * Runs the password change off the UI thread. doInBackground unpacks the four strings sent by the
 * submit listener, validates them through the activity and calls AccountApi. On status 100 it
 * saves the new credentials and finishes the activity. Progress goes out as two-element string
 * arrays that handleTaskUpdate interprets, and the result goes to a toast on the UI thread. The
 * task reaches the activity only through the listener's activity field.
 */
package an1.galrerio.usernamedba;

import app.jalvedex.mainface.AccountManager;
import an1.galrerio.helper.AccountApi;
import an1.galrerio.helper.LoginHelper;
import an1.galrerio.helper.LoginResult;

import android.os.AsyncTask;

class ModifyPwdTask extends AsyncTask {

    final ModifyPwdSubmitListener outer;

    ModifyPwdTask(ModifyPwdSubmitListener listener) {
        super();
        outer = listener;
    }

    @Override
    protected Object doInBackground(Object[] result) {
        return changePassword((String[]) result);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoginResult((LoginResult) result);
    }

    @Override
    protected void onProgressUpdate(Object[] result) {
        showProgress((String[]) result);
    }

    protected LoginResult changePassword(String... info) {
        // A first element of "0" carries a stage flag in the second slot ("1" at the start, "0" at
        // the end), while a first element of "1" carries error text; handleTaskUpdate decides what
        // each means.
        String stage[] = new String[]{"0", "1"};
        publishProgress(stage);
        // Stays null when validation fails, so onLoginResult then passes null to showResultToast.
        LoginResult loginResult = null;
        String username = info[0];
        String rawPassword = info[1];
        String newPassword = info[2];
        String confirmPassword = info[3];
        int errorCode = outer.activity.validateInputs(username, rawPassword, newPassword, confirmPassword);
        if (errorCode == 0) {
            AccountApi accountApi = new AccountApi();
            loginResult = accountApi.changePassword(outer.activity, username, rawPassword, newPassword, confirmPassword);
            // Only status 100 saves the account and finishes; any other status returns the result
            // for the toast without closing the screen.
            if (loginResult.getStatus() == 100) {
                AccountManager accountManager = new AccountManager();
                accountManager.saveAccount(outer.activity, true, username, newPassword);
                LoginHelper.setResultInfo(outer.activity, 1025, "\u4fee\u6539\u5bc6\u78bc\u6210\u529f");
                // The closing stage update and onPostExecute still follow after finish is called.
                outer.activity.finish();
            }
        } else {
            // For example errorCode 2 (new and confirm differ) is turned into text by
            // LoginHelper.getErrorMessage and sent as {"1", text}.
            String errorMessage[] = new String[]{"1", LoginHelper.getErrorMessage(outer.activity, errorCode)};
            publishProgress(errorMessage);
        }
        // Sent on every path, after success, after a failed server status and after a validation
        // error alike.
        stage = new String[]{"0", "0"};
        publishProgress(stage);
        return loginResult;
    }

    protected void showProgress(String... info) {
        LoginHelper.handleTaskUpdate(outer.activity, outer.activity.loadingView, info);
    }

    protected void onLoginResult(LoginResult result) {
        LoginHelper.showResultToast(outer.activity, result);
    }
}
