/*
 * Routes payActivityForNet events: types 0 and 2 open the main activity via AccountManager, type 1
 * calls startExchange, other types are ignored.
 */
package an1.loginreg_new;

import app.jalvedex.mainface.AccountManager;
import an1.uiface.use.FacebookCallback;

class PayNetListener implements FacebookCallback {
	final payActivityForNet owner;

	PayNetListener(payActivityForNet activity) {
		owner = activity;
	}

	@Override
	public void onEvent(int type, String content, Object object) {
		switch (type) {
		case 0:
		case 2:
			new AccountManager().startMainActivity(owner);
			break;
		case 1:
			owner.startExchange();
			break;
		}
	}

}
