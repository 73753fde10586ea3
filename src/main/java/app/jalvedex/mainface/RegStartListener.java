/*
 * Checks the registration form. On success, it disables the buttons, hides the panel and passes
 * "username,password" to the callback as event 0. If the two passwords differ, or AccountManager
 * rejects the input, it queues a toast through the owner's handler instead and leaves the panel
 * open.
 */
package app.jalvedex.mainface;

import android.view.View;

class RegStartListener implements View.OnClickListener {
	
	final RegPopupWindow owner;
	
	RegStartListener(RegPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.username = owner.nameField.getText().toString();
		owner.password = owner.passwordField.getText().toString();
		String repeatPassword = owner.repeatPasswordField.getText().toString();
		if (owner.password == null || repeatPassword == null || !owner.password.equals(repeatPassword)) {
			owner.handler.obtainMessage(1, "兩次輸入的密碼不同").sendToTarget();
		} else {
			if (!new AccountManager().validateInput(owner.context, owner.username, owner.password)) {
				owner.handler.obtainMessage(1, "賬戶或密碼格式不對").sendToTarget();
			} else {
				owner.disableButtons();
				owner.toggleRegView(0, owner.regPopupView);
				owner.callback.onEvent(0, owner.username + "," + owner.password, v);
			}
		}
	}

}
