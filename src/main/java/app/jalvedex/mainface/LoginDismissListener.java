/*
 * Clears the login popup's popupShowing flag whenever the account dropdown closes, by any route,
 * pairing with showPopup.
 */
package app.jalvedex.mainface;

import android.widget.PopupWindow;

class LoginDismissListener
implements PopupWindow.OnDismissListener
{

    LoginDismissListener(JalveDexLoginPopup popup)
    {
        this.popup = popup;
    }

    public void onDismiss()
    {
        popup.popupShowing = false;
    }

    final JalveDexLoginPopup popup;
}
