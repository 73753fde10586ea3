/*
 * Forwards each click on the exchange image button to the panel's dispatchClick as event code 0
 * with no value.
 */
package an1.loginreg_new;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener{
    final JalveDexPanel panel;
    ExchangeClickListener(JalveDexPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View view)
    {
        this.panel.dispatchClick(0, null, view);
    }
}
