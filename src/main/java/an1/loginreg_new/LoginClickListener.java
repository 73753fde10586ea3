/*
 * Forwards each click on the login button to the owning popup view's onLoginClick, passing the
 * clicked view along.
 */
package an1.loginreg_new;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginRegPopupView owner;

	LoginClickListener(LoginRegPopupView popupView) {
		this.owner = popupView;
	}

	@Override
	public void onClick(View button) {
		owner.onLoginClick(button);
	}
}
