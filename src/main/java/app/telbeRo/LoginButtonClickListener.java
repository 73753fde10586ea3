/*
 * Google+ login button that marks a pending connect and signs in. signIn returns true only while a
 * connection is already under way, and only then does the loading toast appear.
 */
package app.telbeRo;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.Toast;

class LoginButtonClickListener implements View.OnClickListener{
	final LoginWithFbAndReg activity;
	
	LoginButtonClickListener(LoginWithFbAndReg act){
		this.activity=act;
	}

	@Override
	public void onClick(View v) {
		activity.googlePlusClient.setPendingOperation(GooglePlusClient.PENDING_OP_CONNECT);
		if (activity.googlePlusClient.signIn()) {
			String words = activity
					.getString(R.string.an1_dialog_loadword);
			Toast.makeText(v.getContext(), words, Toast.LENGTH_SHORT)
					.show();
		}
	}

}
