/*
 * Requests a password reset in the background for GetBackPwdActivity. The task validates the
 * account, then the e-mail address, and only then calls AccountApi.resetPassword. Status 100
 * closes the activity with code 1000 and a mail-sent notice. Validation errors are published as
 * toast pairs. Progress pairs go to LoginHelper.handleTaskUpdate with the activity's loadingView,
 * and the final result goes to showResultToast.
 */
package app.galrerio;

import an1.galrerio.helper.AccountApi;
import an1.galrerio.helper.LoginHelper;
import an1.galrerio.helper.LoginResult;

import android.os.AsyncTask;

class GetBackPwdTask extends AsyncTask
{
    final GetBackPwdSubmitListener listener;

    GetBackPwdTask(GetBackPwdSubmitListener listener)
    {
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return this.runResetPassword((String [])params);
    }

    // params[0]: account, params[1]: e-mail address
    protected LoginResult runResetPassword(String[] params)
    {
        // Stays null when either check fails, so showResultToast then receives null; only the
        // server call produces a LoginResult.
        LoginResult result = null;
        this.publishProgress(new String[]{"0", "1"});
        // 0 means the value passed; any other value is an error code that getErrorMessage turns
        // into toast text.
        int accountCheck = LoginHelper.validateAccountLength(params[0]);
        if (accountCheck == 0)
        {
            int emailCheck = LoginHelper.validateEmailAddress(params[1]);
            if (emailCheck == 0)
            {
                result = (new AccountApi()).resetPassword(this.listener.activity, params[0], params[1]);
                // A status other than 100 leaves the activity open and only reaches the result
                // toast.
                if (result.getStatus() == 100)
                {
                    LoginHelper.finishWithMessage(this.listener.activity, 1000, "密碼已經發送至您郵箱，請登錄電郵查收郵件");
                }
            }
            else
            {
                this.publishProgress(new String[]{"1", "" + LoginHelper.getErrorMessage(this.listener.activity, emailCheck)});
            }
        }
        else
        {
            this.publishProgress(new String[]{"1", "" + LoginHelper.getErrorMessage(this.listener.activity, accountCheck)});
        }

        // Published on every path, including after finishWithMessage, so hiding the loading view
        // is always the last progress step.
        this.publishProgress(new String[]{"0", "0"});
        return result;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        this.onResetResult((LoginResult)result);
    }

    protected void onResetResult(LoginResult result)
    {
        LoginHelper.showResultToast(this.listener.activity, result);
    }

    @Override
    protected void onProgressUpdate(Object[] values)
    {
        this.showResetProgress((String[])values);
    }

    protected void showResetProgress(String[] values)
    {
        // The values are the same ["kind","value"] pairs published above, handed on together with
        // the activity's loadingView.
        LoginHelper.handleTaskUpdate(this.listener.activity, this.listener.activity.loadingView, values);
    }
}
