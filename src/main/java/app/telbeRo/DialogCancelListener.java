/*
 * Dialog button that cancels and then dismisses its own dialog, leaving the activity untouched.
 */
package app.telbeRo;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener{
	final LoginWithFbAndReg activity;
	
	DialogCancelListener(LoginWithFbAndReg act){
		this.activity=act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		dialog.dismiss();
		
	}

}
