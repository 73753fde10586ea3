/*
 * Forwards each click on the title service button to the panel's dispatchClick as event code 5
 * with no value.
 */
package an1.loginreg_new;

import android.view.View;

class ServiceClickListener implements View.OnClickListener{
    final JalveDexPanel panel;
    ServiceClickListener(JalveDexPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View view)
    {
        this.panel.dispatchClick(5, null, view);
    }
}
