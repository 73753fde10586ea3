package app.galrerio;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.Toast;

class GoogleLoginClickListener implements android.view.View.OnClickListener {
	final MainActivitybff activity;

	GoogleLoginClickListener(MainActivitybff mainactivitybff) {
		activity = mainactivitybff;
	}

	@Override
	public void onClick(View view) {
		activity.thirdPartyLogin.setPendingOperation(100);
		// Mode 100 must be set before connecting. The loading toast appears only when signIn()
		// returns true.
		if (activity.thirdPartyLogin.signIn()) {
			String s = activity.getString(R.string.an1_dialog_loadword);
			Toast toast = Toast.makeText(view.getContext(), s, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
