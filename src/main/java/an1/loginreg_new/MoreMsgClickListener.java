/*
 * Forwards each click on the more-info view to the panel's dispatchClick as event code 2 with no
 * value.
 */
package an1.loginreg_new;

import android.view.View;

class MoreMsgClickListener implements View.OnClickListener{
    final JalveDexPanel panel;
    MoreMsgClickListener(JalveDexPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View view)
    {
        this.panel.dispatchClick(2, null, view);
    }
}
