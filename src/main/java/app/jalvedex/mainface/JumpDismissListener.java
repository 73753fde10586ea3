/*
 * Dismiss listener for the jump popup. Its onDismiss is empty, so closing the popup triggers
 * nothing here.
 */
package app.jalvedex.mainface;

import android.widget.PopupWindow;

class JumpDismissListener
implements PopupWindow.OnDismissListener
{

    JumpDismissListener(JalveDexJumpPopup popup)
    {
        this.popup = popup;
    }

    public void onDismiss()
    {
    }

    final JalveDexJumpPopup popup;
}
