/*
 * Handles chaButton on the jump popup: it dismisses the popup, then sends event 1 with null data
 * to the listener.
 */
package app.jalvedex.mainface;

import android.view.View;

class JumpChaClickListener
implements View.OnClickListener
{

    JumpChaClickListener(JalveDexJumpPopup popup)
    {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.getPopupWindow().dismiss();
        popup.listener.onEvent(1, null, v);
    }

    final JalveDexJumpPopup popup;
}
