/*
 * Dialog button that revokes Google+ access at once if connected; otherwise it queues a revoke and
 * connects, so onConnected performs it.
 */
package app.telbeRo;

import android.content.DialogInterface;

class RevokeClickListener implements DialogInterface.OnClickListener{
	final LoginWithFbAndReg activity;
	
	RevokeClickListener(LoginWithFbAndReg act){
		this.activity=act;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if (activity.googlePlusClient.isConnected()) {
			activity.googlePlusClient.revokeAccess();
		} else {
			activity.googlePlusClient.setPendingOperation(GooglePlusClient.PENDING_OP_REVOKE);
			activity.googlePlusClient.connect();
		}
		
	}

}
