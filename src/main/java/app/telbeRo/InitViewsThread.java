/*
 * Builds the login and register views for LoginWithFbAndReg on a background thread. It creates
 * both from their layout sections, reloads accounts, queues the resize and show-page messages for
 * the current mode, fills in the saved account, then wires the callbacks and the register
 * listener.
 */
package app.telbeRo;

import an1.example.testfacec.R;
import an1.loginreg_new.LoginRegPopupView;
import an1.loginreg_new.RegisterView;
import app.jalvedex.mainface.AccountManager;

import android.view.View;

class InitViewsThread extends Thread {
	final LoginWithFbAndReg activity;

	InitViewsThread(LoginWithFbAndReg activity) {
		this.activity = activity;
	}

	public void run() {
		final View loginV = activity.rootView.findViewById(R.id.lunqi_login_new);
		activity.loginView = new LoginRegPopupView(activity, loginV);
		activity.loginView.reloadAccounts();

		final View regV = activity.rootView.findViewById(R.id.lunqi_reg_new);
		activity.registerView = new RegisterView(activity, regV);

		// Both messages carry mode as arg1; showPage opens login for 0 and register for 1.
		activity.handler.obtainMessage(LoginWithFbAndReg.MSG_UPDATE_UI,
				activity.mode, 0).sendToTarget();
		activity.handler.obtainMessage(LoginWithFbAndReg.MSG_SHOW_PAGE,
				activity.mode, 0).sendToTarget();

		final AccountManager am = new AccountManager();
		activity.loginView.setSavedAccount(am.loadSavedCredentials(activity));

		activity.setupCallbacks();
		activity.setupRegister();
	}
}
