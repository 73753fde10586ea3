package app.telbeRo;

import android.view.View;

/**
 * Passes the click to the activity's onLoginClick.
 */
class LoginClickListener implements View.OnClickListener{
	final LoginWithFbAndReg activity;
	
	LoginClickListener(LoginWithFbAndReg act){
		this.activity=act;
	}

	@Override
	public void onClick(View v) {

		activity.showGooglePlusOptions();
	}

}
