package an1.loginreg_new;

import android.view.View;

/**
 * Sends clicks on the submit control to the popup's onRegisterClick handler.
 */
final class LoginSubmitClickListener implements View.OnClickListener {

    final LoginRegPopupView owner;

    LoginSubmitClickListener(LoginRegPopupView loginregPopupView) {
        owner = loginregPopupView;
    }

    @Override
    public void onClick(View v) {
        owner.onRegisterClick(v);
    }
}
