/*
 * Disables the popup's buttons, then reports event 3 with the clicked view to the popup's
 * callback.
 */
package an1.loginreg_new;

import android.view.View;

final class TrialLoginClickListener implements View.OnClickListener {

    final LoginRegPopupView owner;

    TrialLoginClickListener(LoginRegPopupView loginregPopupView) {
        owner = loginregPopupView;
    }

    @Override
    public void onClick(View v) {
        owner.disableButtons();
        owner.callback.onEvent(3, null, v);
    }
}
