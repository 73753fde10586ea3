/*
 * Dialog button that marks a pending connect before signing in, so onConnected sends event 103
 * once the client connects.
 */
package app.telbeRo;

import android.content.DialogInterface;

class ConnectClickListener implements DialogInterface.OnClickListener{
	final LoginWithFbAndReg activity;
	
	ConnectClickListener(LoginWithFbAndReg act){
		this.activity=act;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		activity.googlePlusClient.setPendingOperation(GooglePlusClient.PENDING_OP_CONNECT);
		activity.googlePlusClient.signIn();
		
	}

}
