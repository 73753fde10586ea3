/*
 * Handles payButton on the jump popup: it dismisses the popup, then sends event 0 with null data
 * to the listener.
 */
package app.jalvedex.mainface;

import android.view.View;

class JumpPayClickListener
implements View.OnClickListener
{

    JumpPayClickListener(JalveDexJumpPopup popup)
    {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.getPopupWindow().dismiss();
        popup.listener.onEvent(0, null, v);
    }

    final JalveDexJumpPopup popup;
}
