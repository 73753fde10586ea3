package app.telbeRo;

import android.view.View;

/**
 * Opens the activity's Google+ options dialog (log out, revoke, cancel).
 */
class GooglePlusOptionsClickListener implements View.OnClickListener{
	final LoginWithFbAndReg activity;
	
	GooglePlusOptionsClickListener(LoginWithFbAndReg act){
		this.activity=act;
	}

	@Override
	public void onClick(View v) {

		activity.showGooglePlusOptions();
	}

}
