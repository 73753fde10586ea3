/*
 * On event type 0, posts message 8 to the owner, stores the content as token, and starts a
 * BuildLoginTask that reads that token.
 */
package an1.loginreg_new;

import an1.uiface.use.FacebookCallback;

class FbTokenCallback implements FacebookCallback {
	final LoginWithFbAndReg owner;
	FbTokenCallback(LoginWithFbAndReg parent) {
		owner = parent;
		token = null;
	}
	
	@Override
	public void onEvent(int type, String content, Object object) {
		if(type == 0) {
			owner.handler.obtainMessage(8).sendToTarget();
			token = content;
			BuildLoginTask task = new BuildLoginTask(this, owner, owner.rootView);
			task.startTask();
		}
	}
	
	String token;
}
