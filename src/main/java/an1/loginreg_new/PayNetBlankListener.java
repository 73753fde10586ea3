/*
 * Callback tied to a payActivityForNet instance whose onEvent ignores every event type and
 * content.
 */
package an1.loginreg_new;

import an1.uiface.use.FacebookCallback;

class PayNetBlankListener implements FacebookCallback {
	final payActivityForNet owner;

	PayNetBlankListener(payActivityForNet activity) {
		owner = activity;
	}

	@Override
	public void onEvent(int type, String content, Object object) {
		
	}

}
