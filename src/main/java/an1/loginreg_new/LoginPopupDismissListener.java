/*
 * Clears the owner's popupShown flag whenever the popup is dismissed, so the flag matches the
 * window.
 */
package an1.loginreg_new;

import android.widget.PopupWindow;

final class LoginPopupDismissListener implements PopupWindow.OnDismissListener {

    final LoginRegPopupView owner;

    LoginPopupDismissListener(LoginRegPopupView loginregPopupView) {
        owner = loginregPopupView;
    }

    @Override
    public void onDismiss() {
        owner.popupShown = false;
    }
}
