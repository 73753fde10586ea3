/*
 * Click handler that closes the DbaActivity through LoginHelper.finishWithMessage with code 1002
 * and no message text.
 */
package app.galrerio;

import an1.galrerio.helper.LoginHelper;

import android.view.View;

class DbaCloseListener implements View.OnClickListener
{
    final DbaActivity activity;

    DbaCloseListener(DbaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        LoginHelper.finishWithMessage(this.activity, 1002, null);
    }
}
