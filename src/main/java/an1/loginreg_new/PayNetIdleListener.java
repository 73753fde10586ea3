/*
 * Holds a payActivityForNet reference; its onEvent does nothing for any type, content or object.
 */
package an1.loginreg_new;

import an1.uiface.use.FacebookCallback;

class PayNetIdleListener implements FacebookCallback {
	final payActivityForNet owner;

	PayNetIdleListener(payActivityForNet activity) {
		owner = activity;
	}

	@Override
	public void onEvent(int type, String content, Object object) {

	}

}
