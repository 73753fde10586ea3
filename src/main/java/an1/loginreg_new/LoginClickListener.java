package an1.loginreg_new;

import android.view.View;

/**
 * Forwards clicks to owner.onLoginClick and keeps the view alive while registered.
 */
class LoginClickListener implements View.OnClickListener {
	final LoginRegPopupView owner;

	LoginClickListener(LoginRegPopupView webViewCtr) {
		this.owner = webViewCtr;
	}

	@Override
	public void onClick(View button) {
		owner.onLoginClick(button);
	}
}
