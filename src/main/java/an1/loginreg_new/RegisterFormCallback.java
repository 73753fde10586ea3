/*
 * Routes register-form events: 1 posts message 2 with arg1 0, while the login form posts arg1 1.
 * Event 0 stores the name and password from content and starts registration. Other types are
 * ignored.
 */
package an1.loginreg_new;

import an1.uiface.use.FacebookCallback;

class RegisterFormCallback implements FacebookCallback {
	final LoginWithFbAndReg owner;
	
	RegisterFormCallback(LoginWithFbAndReg parent) {
		owner = parent;
	}

	@Override
	public void onEvent(int type, String content, Object object) {
		switch (type) {
		case 1:
			owner.handler.obtainMessage(2, 0, 0).sendToTarget();
			break;
		case 0:
			//取得兩個值後跳入任務
			String[] sarr = content.split(",");
			owner.userName = sarr[0];
			owner.password = sarr[1];
			owner.startRegisterTask();	
			break;
		}
	}

}
