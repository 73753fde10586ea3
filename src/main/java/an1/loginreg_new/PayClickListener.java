/*
 * Forwards each click on the pay-now view to the panel's dispatchClick as event code 1, no value.
 */
package an1.loginreg_new;

import android.view.View;

class PayClickListener implements View.OnClickListener{
    final JalveDexPanel panel;
    PayClickListener(JalveDexPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View view)
    {
        this.panel.dispatchClick(1, null, view);
    }
}
