/*
 * Dialog button that logs out of Google+ at once if connected; otherwise it queues a logout and
 * connects, so onConnected performs it.
 */
package app.telbeRo;

import android.content.DialogInterface;

class LogoutClickListener implements DialogInterface.OnClickListener{
	final LoginWithFbAndReg activity;
	
	LogoutClickListener(LoginWithFbAndReg act){
		this.activity=act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.googlePlusClient.isConnected()) {
			activity.googlePlusClient.logout();
		} else {
			activity.googlePlusClient.setPendingOperation(GooglePlusClient.PENDING_OP_LOGOUT);
			activity.googlePlusClient.connect();
		}
		
	}

}
