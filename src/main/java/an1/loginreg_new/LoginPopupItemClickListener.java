/*
 * Fills the login name and password inputs from a chosen saved account, then closes the popup if
 * it is showing.
 */
package an1.loginreg_new;

import android.view.View;
import android.widget.AdapterView;

final class LoginPopupItemClickListener implements AdapterView.OnItemClickListener {

    final LoginRegPopupView owner;

    LoginPopupItemClickListener(LoginRegPopupView loginregPopupView) {
        owner = loginregPopupView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes accountNames. A name missing from accountMap leaves both inputs and the
        // popup unchanged.
        String name = (String) owner.accountNames.get(position);
        if (owner.accountMap.containsKey(name)) {
            String pwd = (String) owner.accountMap.get(name);
            owner.loginNameInput.setText(name);
            owner.loginPwdInput.setText(pwd);
            if (owner.popupWindow.isShowing()) {
                owner.popupWindow.dismiss();
            }
        }
    }
}
