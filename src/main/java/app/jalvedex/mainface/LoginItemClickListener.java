/*
 * Fills the login fields from a tapped dropdown entry. The account name at that position is looked
 * up in savedAccounts. Only if it is present is it sent as "account,password" in message 0, which
 * onMessage splits into the two fields, and then the dropdown closes.
 */
package app.jalvedex.mainface;

import android.view.View;
import android.widget.AdapterView;

class LoginItemClickListener
implements AdapterView.OnItemClickListener
{

    LoginItemClickListener(JalveDexLoginPopup popup)
    {
        this.popup = popup;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id)
    {
        popup.account = (String)popup.accountList.get(position);
        if (popup.savedAccounts.containsKey(popup.account))
        {
            popup.password = (String)popup.savedAccounts.get(popup.account);
            popup.handler.obtainMessage(0, 0, 0, (new StringBuilder(String.valueOf(popup.account))).append(",").append(popup.password).toString()).sendToTarget();
            if (popup.popupWindow.isShowing())
            {
                popup.popupWindow.dismiss();
            }
        }
    }

    final JalveDexLoginPopup popup;
}
