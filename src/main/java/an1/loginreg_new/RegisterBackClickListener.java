/*
 * Forwards clicks on the register screen's back button to RegisterView.onBackClick with the
 * clicked view.
 */
package an1.loginreg_new;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {
	final RegisterView owner;
	RegisterBackClickListener(RegisterView parent) {
		owner = parent;
	}
	
	@Override
	public void onClick(View v) {
		owner.onBackClick(v);
	}
}
