/*
 * Close button handler that hides the registration panel with code 0, without disabling the
 * buttons.
 */
package app.jalvedex.mainface;

import android.view.View;

class RegCloseListener implements View.OnClickListener {
	
	final RegPopupWindow owner;
	
	RegCloseListener(RegPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleRegView(0, owner.regPopupView);
	}
}
