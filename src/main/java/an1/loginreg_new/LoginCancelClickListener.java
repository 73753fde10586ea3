package an1.loginreg_new;

import android.view.View;

/**
 * Sends clicks on the cancel control to the popup's onListClick handler.
 */
final class LoginCancelClickListener implements View.OnClickListener {

    final LoginRegPopupView owner;

    LoginCancelClickListener(LoginRegPopupView loginregPopupView) {
        owner = loginregPopupView;
    }

    @Override
    public void onClick(View v) {
        owner.onListClick(v);
    }
}
