/*
 * Hides the login panel when its outer root layout is tapped, using the same exit animation as the
 * close button.
 */
package app.jalvedex.mainface;

import android.view.View;

class LoginRootClickListener
implements View.OnClickListener
{

    LoginRootClickListener(JalveDexLoginPopup popup)
    {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.updateVisibility(0, popup.rootView);
    }

    final JalveDexLoginPopup popup;
}
