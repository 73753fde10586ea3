/*
 * Facebook button: disables the three buttons, hides the panel, then sends event 2 with null data
 * to the listener.
 */
package app.jalvedex.mainface;

import android.view.View;

class LoginFacebookClickListener
implements View.OnClickListener
{

    LoginFacebookClickListener(JalveDexLoginPopup popup)
    {
        this.popup = popup;
    }

    public void onClick(View v)
    {
    	popup.disableButtons();
        popup.updateVisibility(0, popup.rootView);
        popup.listener.onEvent(2, null, v);
    }

    final JalveDexLoginPopup popup;
}
