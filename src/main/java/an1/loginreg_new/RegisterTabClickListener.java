package an1.loginreg_new;

import android.view.View;

/**
 * Sends clicks on the register button to the popup's onRegisterClick handler.
 */
final class RegisterTabClickListener implements View.OnClickListener {

    final LoginRegPopupView owner;

    RegisterTabClickListener(LoginRegPopupView loginregPopupView) {
        owner = loginregPopupView;
    }

    @Override
    public void onClick(View v) {
        owner.onRegisterClick(v);
    }
}
