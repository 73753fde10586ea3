/*
 * Forwards each click on the title button to the panel's dispatchClick as event code 4, no value.
 */
package an1.loginreg_new;

import android.view.View;

class TitleClickListener implements View.OnClickListener{
    final JalveDexPanel panel;
    TitleClickListener(JalveDexPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View view)
    {
        this.panel.dispatchClick(4, null, view);
    }
}
