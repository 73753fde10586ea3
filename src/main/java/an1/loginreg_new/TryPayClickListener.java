/*
 * Forwards each click on the try-pay button to the panel's dispatchClick as event code 6, no
 * value.
 */
package an1.loginreg_new;

import android.view.View;

class TryPayClickListener implements View.OnClickListener{
    final JalveDexPanel panel;
    TryPayClickListener(JalveDexPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View view)
    {
        this.panel.dispatchClick(6, null, view);
    }
}
