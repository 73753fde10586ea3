/*
 * Click handler that shows the activity's loading text as a short toast and does nothing else.
 */
package app.telbeRo;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.Toast;

class LoadingToastListener implements View.OnClickListener{
	final LoginWithFbAndReg activity;
	
	LoadingToastListener(LoginWithFbAndReg act){
		this.activity=act;
	}

	@Override
	public void onClick(View v) {
		String words = activity
				.getString(R.string.an1_dialog_loadword);
		Toast.makeText(v.getContext(), words, Toast.LENGTH_SHORT)
				.show();
	}

}
