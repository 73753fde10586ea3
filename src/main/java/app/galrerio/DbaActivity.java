package app.galrerio;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Account settings: change password, the customer-service page, and the binds of the trial,
 * Facebook and Google identities. A finished bind or password change (1025) is handed on to the
 * login screen, which logs in again.
 */
public class DbaActivity extends Activity {

	/** 0 trial, 1 Facebook, 2 Google: the bind screen for that identity. */
	void selectOption(int bandType) {
		Intent intent = new Intent(this, BandActivity.class);
		intent.putExtra("bandType", bandType);
		startActivityForResult(intent, 20000);
	}

	private void initViews() {
		findViewById(R.id.dba_myback).setOnClickListener(new DbaCloseListener(this));
		findViewById(R.id.modify).setOnClickListener(new DbaModifyPwdListener(this));
		findViewById(R.id.callservice).setOnClickListener(new DbaServerListener(this));
		findViewById(R.id.demoband).setOnClickListener(new DbaTrialBindListener(this));
		findViewById(R.id.fbband).setOnClickListener(new DbaFacebookBindListener(this));
		findViewById(R.id.googleband).setOnClickListener(new DbaGoogleBindListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a done bind (20000) or password change (20001) closes the settings; back from
		// those screens returns here.
		if (resultCode == 1025) {
			setResult(resultCode, data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dba);
		initViews();
	}
}
