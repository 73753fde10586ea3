/*
 * Forwards each click to the owning panel's dispatchClick as event code 3 with a null value.
 */
package an1.loginreg_new;

import android.view.View;

class BiliClickListener implements View.OnClickListener{
    final JalveDexPanel panel;
    BiliClickListener(JalveDexPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View view)
    {
        this.panel.dispatchClick(3, null, view);
    }
}
