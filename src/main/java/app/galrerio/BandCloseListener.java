/*
 * Click handler that closes the BandActivity through LoginHelper.finishWithMessage with code 1002
 * and no message text.
 */
package app.galrerio;

import an1.galrerio.helper.LoginHelper;

import android.view.View;

class BandCloseListener implements View.OnClickListener
{
    final BandActivity activity;

    BandCloseListener(BandActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        LoginHelper.finishWithMessage(this.activity, 1002, null);
    }
}
