/*
 * Receives Facebook login events; on event 0 it disables the login buttons, keeps the token from
 * arg1 and starts a BuildLoginTask, which reads that token.
 */
package app.telbeRo;

import an1.uiface.use.FacebookCallback;

class BuildLoginCallback implements FacebookCallback{
	final LoginWithFbAndReg activity;
	
	BuildLoginCallback(LoginWithFbAndReg act){
		this.activity=act;
		token=null;
	}
	
	String token;
	
	
	
	@Override
	public void onEvent(int arg0, String arg1, Object arg2) {
		
		switch(arg0){
		
		case 0:
			activity.handler.obtainMessage(LoginWithFbAndReg.MSG_DISABLE_LOGIN_BUTTONS).sendToTarget();
			this.token=arg1;
			new BuildLoginTask(this, activity, activity.rootView).startTask();
			break;
		}
		
		
	}
	

}
