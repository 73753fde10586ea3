package an1.loginreg_new;

import android.view.View;

/**
 * Sends clicks on the Facebook button to the popup's onFbClick handler.
 */
final class FbButtonClickListener implements View.OnClickListener {

    final LoginRegPopupView owner;

    FbButtonClickListener(LoginRegPopupView loginregPopupView) {
        owner = loginregPopupView;
    }

    @Override
    public void onClick(View v) {
        owner.onFbClick(v);
    }
}
