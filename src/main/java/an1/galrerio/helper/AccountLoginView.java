package an1.galrerio.helper;

import android.view.View;

/**
 * The account/password login of a login screen; view is its loading overlay.
 */
public class AccountLoginView extends LoginViewBase {

	public AccountLoginView(LoginHost host, View view) {
		super(host, view);
	}

	/** remember is "true" or "false". */
	public void start(String account, String password, String remember) {
		new LoginTask(this).execute(new String[]{account, password, remember});
	}
}
