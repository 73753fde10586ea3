/*
 * Closes the jump popup when its title image is tapped, using the same closePopup as the root
 * layout.
 */
package app.jalvedex.mainface;

import android.view.View;

class JumpTitleClickListener
implements View.OnClickListener
{

    JumpTitleClickListener(JalveDexJumpPopup popup)
    {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.closePopup();
    }

    final JalveDexJumpPopup popup;
}
