package app.galrerio;

import an1.example.testfacec.R;
import an1.galrerio.helper.TokenLoginView;
import an1.galrerio.helper.LoginController;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Binds an identity to a new named account: bandType 0 the trial account, 1 the Facebook account,
 * 2 the Google account. A done bind finishes with 1025, and the login screen then logs in with the
 * named account.
 */
public class BandActivity extends xinViewActivity {
	int bandType = 0;
	// the bind form
	View bindPanel = null;
	boolean panelOpen = false;
	View googleLoginLayout = null;
	EditText usernameInput, passwordInput, password2Input, emailInput;

	/**
	 * Reads bandType only; the login screen that opens this one has already read the launch
	 * extras.
	 */
	@Override
	public boolean validateBundle(Bundle data) {
		if (data != null) {
			bandType = data.getInt("bandType", 0);
		}
		return true;
	}

	/** account, password, confirm password, e-mail */
	String[] readForm() {
		return new String[] { usernameInput.getText().toString(), passwordInput.getText().toString(),
				password2Input.getText().toString(), emailInput.getText().toString() };
	}

	void startBind() {
		switch (bandType) {
		case 1:
			// the token comes back through onFacebookToken
			getController().login();
			break;
		case 2:
			// event 103 comes back through startLoginTask
			thirdPartyLogin.setPendingOperation(100);
			thirdPartyLogin.signIn();
			break;
		default:
			new LoginController(this, loadView).bindTrialAccount(readForm());
			break;
		}
	}

	/** The Facebook token: binds the Facebook account. */
	@Override
	public void onFacebookToken(String token) {
		String[] form = readForm();
		new TokenLoginView(this, loadView).register(form[0], form[1], form[2], form[3], token);
	}

	/** Google is connected: binds the Google account. */
	@Override
	public void startLoginTask() {
		new BandRegisterTask(this).execute(readForm());
	}

	@Override
	public void onLoginResult(int code, String msg, Object tag) {
		finishWithResult(1025, "綁定成功,請重新登陸遊戲");
	}

	void showPanel(View panel) {
		if (panel != null) {
			panel.setVisibility(View.VISIBLE);
		}
	}

	/** Shows the panel while panelOpen, else hides it. */
	void updateLoginState(View panel) {
		if (panel != null) {
			panel.setVisibility(panelOpen ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lunqi_loginregroot_bandview);
		loadView = findViewById(R.id.lunqi_loadView_new);
		loadView.findViewById(R.id.lunqi_new_loadingview_rootlayout).setOnClickListener(new BandToastListener(this));
		findViewById(R.id.band_myback).setOnClickListener(new BandCloseListener(this));
		usernameInput = (EditText) findViewById(R.id.band_username);
		passwordInput = (EditText) findViewById(R.id.band_password);
		password2Input = (EditText) findViewById(R.id.band_password2);
		emailInput = (EditText) findViewById(R.id.band_email);
		bindPanel = (View) usernameInput.getParent();
		findViewById(R.id.bindusername).setOnClickListener(new BandSubmitListener(this));
	}
}
