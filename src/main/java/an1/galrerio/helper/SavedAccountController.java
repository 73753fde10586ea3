package an1.galrerio.helper;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The saved accounts of a login screen: the list of remembered names, the last login in the
 * fields, and a new login with the saved credentials. The constructor and the setters may run off
 * the main thread; init and bindInputs run on it.
 */
public class SavedAccountController extends LoginViewBase {

	HashMap accountMap = new HashMap();
	String[] credentials = new String[2];
	List accountNames = new ArrayList();

	public SavedAccountController(LoginHost host) {
		super(host, null);
	}

	/** Account name to password. */
	public void setAccountMap(HashMap accountMap) {
		this.accountMap = accountMap;
	}

	/** {account, password} of the last login; either may be null. */
	public void setCredentials(String[] credentials) {
		this.credentials = credentials;
	}

	public String[] getSavedCredentials() {
		return credentials;
	}

	public void init() {
		accountNames.clear();
		accountNames.addAll(accountMap.keySet());
	}

	/**
	 * Fills the fields with the last login and the list with the saved names; picking a name fills
	 * both fields and hides the list.
	 */
	public void bindInputs(View userList, EditText usernameInput, EditText passwordInput) {
		if (credentials[0] != null) {
			usernameInput.setText(credentials[0]);
			passwordInput.setText(credentials[1]);
		}
		ListView listView = (ListView) userList.findViewById(R.id.listbastroot_listview);
		listView.setAdapter(new ArrayAdapter(context, R.layout.an1_activity_login_pop, accountNames));
		listView.setOnItemClickListener(new AccountItemClickListener(this, userList, usernameInput, passwordInput));
	}

	/** Logs in again with the saved credentials, e.g. after a bind or a password change. */
	public void autoLogin() {
		if (credentials[0] != null) {
			new AccountLoginView(host, view).start(credentials[0], credentials[1], "true");
		}
	}
}
