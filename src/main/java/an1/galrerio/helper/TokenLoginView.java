package an1.galrerio.helper;

import android.view.View;

/**
 * The Facebook token calls of a login screen; view is its loading overlay.
 */
public class TokenLoginView extends LoginViewBase {

	public TokenLoginView(LoginHost host, View view) {
		super(host, view);
	}

	/** Logs in with the token. */
	public void login(String token) {
		new QuickLoginTask(this).execute(new String[]{token});
	}

	/** params: account, password, confirm password, retrieve email, token. */
	public void register(String... params) {
		new RegisterTask(this).execute(params);
	}
}
