/*
 * Register button: disables the three buttons, hides the panel, then sends event 1 with null data
 * to the listener.
 */
package app.jalvedex.mainface;

import android.view.View;

class LoginRegisterClickListener
implements View.OnClickListener
{

    LoginRegisterClickListener(JalveDexLoginPopup popup)
    {
        this.popup = popup;
    }

    public void onClick(View v)
    {
    	popup.disableButtons();
        popup.updateVisibility(0, popup.rootView);
        popup.listener.onEvent(1, null, v);
    }

    final JalveDexLoginPopup popup;
}
