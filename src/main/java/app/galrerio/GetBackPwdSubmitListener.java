/*
 * Click handler that reads the account and e-mail fields at click time and runs a new
 * GetBackPwdTask with them, account first and e-mail second.
 */
package app.galrerio;

import android.view.View;

class GetBackPwdSubmitListener implements View.OnClickListener
{
    final GetBackPwdActivity activity;

    GetBackPwdSubmitListener(GetBackPwdActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        (new GetBackPwdTask(this)).execute(new String[]{this.activity.usernameInput.getText().toString(), this.activity.emailInput.getText().toString()});
    }
}
