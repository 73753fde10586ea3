/*
 * Shows the owner's popup on click: ensurePopup runs before showPopup so the window exists when
 * shown, then a debug line is logged.
 */
package an1.loginreg_new;

import android.view.View;

import an1.zt.totalset.DebugLogger;

final class AccountListClickListener implements View.OnClickListener {

    final LoginRegPopupView owner;

    AccountListClickListener(LoginRegPopupView loginregPopupView) {
        owner = loginregPopupView;
    }

    @Override
    public void onClick(View v) {
        owner.ensurePopup();
        owner.showPopup();
        DebugLogger.getInstance().log("註冊登錄", "popshow");
    }
}
