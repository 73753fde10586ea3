/*
 * Handles the registration panel's back button: it disables the panel's buttons, hides the panel,
 * then reports event 1 to the callback.
 */
package app.jalvedex.mainface;

import android.view.View;

class BackToLoginListener implements View.OnClickListener {
	
	final RegPopupWindow owner;
	
	BackToLoginListener(RegPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.disableButtons();
		owner.toggleRegView(0, owner.regPopupView);
		owner.callback.onEvent(1, null, v);
	}
}
