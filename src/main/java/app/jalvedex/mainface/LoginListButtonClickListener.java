/*
 * Opens the saved-account dropdown under the account field. showPopup does nothing if the dropdown
 * is already showing. Each click is logged.
 */
package app.jalvedex.mainface;

import android.view.View;

import an1.zt.totalset.DebugLogger;

class LoginListButtonClickListener
implements View.OnClickListener
{

    LoginListButtonClickListener(JalveDexLoginPopup popup)
    {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.ensurePopup();
        popup.showPopup();
        DebugLogger.getInstance().log(
"\u8a3b\u518a\u767b\u9304", "popshow");
    }

    final JalveDexLoginPopup popup;
}
