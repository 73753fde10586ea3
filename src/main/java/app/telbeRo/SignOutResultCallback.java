/*
 * Receives the outcome of a Google+ revoke and reconnects the client whatever the status. The
 * in-progress flag then governs onConnectionFailed.
 */
package app.telbeRo;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class SignOutResultCallback implements ResultCallback{

	final GooglePlusClient helper;
	
	SignOutResultCallback(GooglePlusClient g){
		this.helper=g;
	}

	public void onSignOut(Status status) {
		
		helper.apiClient.reconnect();

	}

	@Override
	public void onResult(Result arg0) {
		onSignOut((Status)arg0);
	}

}
