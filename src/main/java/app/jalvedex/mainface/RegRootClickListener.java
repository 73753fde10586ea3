/*
 * Hides the registration panel when its root layout is clicked, leaving the buttons enabled.
 */
package app.jalvedex.mainface;

import android.view.View;

class RegRootClickListener implements View.OnClickListener {
	
	final RegPopupWindow owner;
	
	RegRootClickListener(RegPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleRegView(0, owner.regPopupView);
	}

}
