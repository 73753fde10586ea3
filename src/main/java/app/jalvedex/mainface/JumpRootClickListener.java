/*
 * Closes the jump popup when its root layout is tapped, through closePopup, which also logs the
 * close.
 */
package app.jalvedex.mainface;

import android.view.View;

class JumpRootClickListener
implements View.OnClickListener
{

    JumpRootClickListener(JalveDexJumpPopup popup)
    {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.closePopup();
    }

    final JalveDexJumpPopup popup;
}
