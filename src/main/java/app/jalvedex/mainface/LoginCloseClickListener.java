/*
 * Hides the login panel from its close button. rootView carries the panel tag, so findViewWithTag
 * returns rootView itself.
 */
package app.jalvedex.mainface;

import android.view.View;

class LoginCloseClickListener
implements View.OnClickListener
{

    LoginCloseClickListener(JalveDexLoginPopup popup)
    {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.updateVisibility(0, popup.rootView);
    }

    final JalveDexLoginPopup popup;
}
