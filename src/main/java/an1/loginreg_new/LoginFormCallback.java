/*
 * Routes login-form events to LoginWithFbAndReg: 3 starts trial play, 2 starts the controller's
 * login, 0 logs in with the given credentials, 1 posts message 2 with arg1 1, and other types are
 * ignored.
 */
package an1.loginreg_new;

import an1.uiface.use.FacebookCallback;

class LoginFormCallback implements FacebookCallback {
	final LoginWithFbAndReg owner;
	
	LoginFormCallback(LoginWithFbAndReg parent) {
		owner = parent;
	}

	@Override
	public void onEvent(int type, String content, Object object) {

		switch (type) {
		case 3:
			owner.startTryPlayTask();
			break;
		case 2:
			owner.getController().login();
			break;
		case 0:
			// content must hold "name,password"; without a comma sarr has one entry and reading
			// sarr[1] throws.
			String[] sarr = content.split(",");
			owner.userName = sarr[0];
			owner.password = sarr[1];
			owner.startLoginTask();
			break;
		case 1:
			owner.handler.obtainMessage(2, 1, 0).sendToTarget();
			break;
		}
	}

}
