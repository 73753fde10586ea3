/*
 * Handles register view events. Event 1 asks the activity's handler to show page 0. Event 0 stores
 * the credentials from arg1 in the activity and starts registration.
 */
package app.telbeRo;

import an1.uiface.use.FacebookCallback;

class RegisterUiCallback implements FacebookCallback{
	final LoginWithFbAndReg activity;
	
	RegisterUiCallback(LoginWithFbAndReg ac){
		this.activity=ac;
	}

	@Override
	public void onEvent(int arg0, String arg1, Object arg2) {
		String[] temp;
		switch(arg0){
		case 1:
			activity.handler.obtainMessage(LoginWithFbAndReg.MSG_SHOW_PAGE, 0, 0)
			.sendToTarget();
			break;
		case 0:
			// arg1 is "username,password"
			temp=arg1.split(",");
			activity.account=temp[0];
			activity.password=temp[1];
			activity.startRegisterTask();
			break;
		}
	}

}
