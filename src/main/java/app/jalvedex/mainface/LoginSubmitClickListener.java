/*
 * Submits the typed credentials, with remember taking the checkbox state. Invalid input posts
 * message 1, a format-error toast, and leaves the panel open. Valid input disables the buttons,
 * hides the panel and sends event 0 with "account,password", for example "amy,pw1".
 */
package app.jalvedex.mainface;

import android.view.View;

class LoginSubmitClickListener
implements View.OnClickListener
{

    LoginSubmitClickListener(JalveDexLoginPopup popup)
    {
        this.popup = popup;
    }

    public void onClick(View v)
    {
        popup.remember = popup.rememberCheck.isChecked();
        popup.account = popup.accountField.getText().toString();
        popup.password = popup.passwordField.getText().toString();
        if (!popup.validateInput(popup.account, popup.password))
        {
            popup.handler.obtainMessage(1, "賬戶或密碼格式不對").sendToTarget();
        } else
        {
        	popup.disableButtons();
            popup.updateVisibility(0, popup.rootView);
            popup.listener.onEvent(0, (new StringBuilder(String.valueOf(popup.account))).append(",").append(popup.password).toString(), v);
        }
    }

    final JalveDexLoginPopup popup;
}
