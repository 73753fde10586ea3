package app.telbeRo;

import an1.uiface.use.FacebookCallback;

class LoginUiCallback implements FacebookCallback{
	final LoginWithFbAndReg activity;
	
	LoginUiCallback(LoginWithFbAndReg ac){
		this.activity=ac;
	}

	@Override
	public void onEvent(int arg0, String arg1, Object arg2) {
		String[] temp;
		// Event 1 posts message 2 with arg1 1. Event 0 logs in, 2 opens the Facebook session and
		// 3 starts the trial login.
		switch(arg0){
		case 1:
			activity.handler.obtainMessage(LoginWithFbAndReg.MSG_SHOW_PAGE, 1, 0)
			.sendToTarget();
			break;
		case 0:
			// arg1 is "username,password"
			temp=arg1.split(",");
			activity.account=temp[0];
			activity.password=temp[1];
			activity.startLoginTask();
			break;
		case 2:
			activity.getController().login();
			break;
		case 3:
			activity.startTryPlayLogin();
			break;
		}
	}

}
