/*
 * Click handler that closes the GetBackPwdActivity through LoginHelper.finishWithMessage with code
 * 1002 and no message text.
 */
package app.galrerio;

import an1.galrerio.helper.LoginHelper;

import android.view.View;

class GetBackPwdCloseListener implements View.OnClickListener
{
    final GetBackPwdActivity activity;

    GetBackPwdCloseListener(GetBackPwdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        LoginHelper.finishWithMessage(this.activity, 1002, null);
    }
}
