/*
 * Builds the password-recovery screen. onCreate inflates the layout, then initViews looks up the
 * username and e-mail fields, the submit button, the close control and the loading view. It scales
 * the text of the inputs and the button, and attaches listeners that each hold this activity.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.galrerio.helper.LoginHelper;
import an1.galrerio.helper.ScaleHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Forgot password: the server mails the password of the account to its e-mail.
 */
public class GetBackPwdActivity extends Activity {
	EditText usernameInput;
	EditText emailInput;
	// shown while GetBackPwdTask runs
	View loadingView = null;

	private void initViews() {
		// The close control goes through GetBackPwdCloseListener, which finishes the screen with
		// result code 1002.
		findViewById(R.id.get_myback).setOnClickListener(new GetBackPwdCloseListener(this));
		usernameInput = (EditText) findViewById(R.id.forgetpwd_username);
		emailInput = (EditText) findViewById(R.id.forgetpwd_email);
		Button submitButton = (Button) findViewById(R.id.getpassword);
		ScaleHelper.getInstance().scaleText(usernameInput);
		ScaleHelper.getInstance().scaleText(emailInput);
		ScaleHelper.getInstance().scaleText(submitButton);
		submitButton.setOnClickListener(new GetBackPwdSubmitListener(this));
		loadingView = findViewById(R.id.lunqi_loadView_new);
		LoginHelper.attachClickHandler(loadingView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, or every findViewById lookup there returns
		// null.
		setContentView(R.layout.lunqi_loginregroot_newviewgetpw);
		initViews();
	}
}
