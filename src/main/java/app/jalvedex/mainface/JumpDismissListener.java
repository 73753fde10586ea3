package app.jalvedex.mainface;

import android.widget.PopupWindow;

// referenced by: JalveDexJumpPopup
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
