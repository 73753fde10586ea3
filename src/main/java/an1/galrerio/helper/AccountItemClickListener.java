/*
 * Fills the login fields from a picked saved account: the row position indexes the owner's
 * accountNames list, that name looks up its password in accountMap, and the list view is then
 * hidden.
 */
package an1.galrerio.helper;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class AccountItemClickListener implements AdapterView.OnItemClickListener {

	final SavedAccountController owner;
	final View userList;
	final EditText usernameInput;
	final EditText passwordInput;

	AccountItemClickListener(SavedAccountController owner, View userList, EditText usernameInput, EditText passwordInput) {
		this.owner = owner;
		this.userList = userList;
		this.usernameInput = usernameInput;
		this.passwordInput = passwordInput;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position lines up with accountNames because that same list backs the adapter built
		// in bindInputs.
		String name = (String) owner.accountNames.get(position);
		usernameInput.setText(name);
		passwordInput.setText((String) owner.accountMap.get(name));
		userList.setVisibility(View.INVISIBLE);
	}
}
