/*
 * Forwards each click on the try-play title button to the try-play panel as event code 10001 with
 * a null value.
 */
package an1.loginreg_new;

import android.view.View;

class TryPlayTitleClickListener implements View.OnClickListener{
    final TryPlayPanel panel;
    TryPlayTitleClickListener(TryPlayPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onClick(View view)
    {
        this.panel.dispatchClick(10001, null, view);
    }
}
