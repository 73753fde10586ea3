/*
 * Handles payBButton on the jump popup: it dismisses the popup, then sends event 2 with null data
 * to the listener.
 */
package app.jalvedex.mainface;

import android.view.View;

class JumpPayBClickListener
implements View.OnClickListener
{

    JumpPayBClickListener(JalveDexJumpPopup popup)
    {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.getPopupWindow().dismiss();
        popup.listener.onEvent(2, null, v);
    }

    final JalveDexJumpPopup popup;
}
