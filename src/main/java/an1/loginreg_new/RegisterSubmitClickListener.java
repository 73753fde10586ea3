/*
 * Forwards clicks on the submit button to RegisterView.onRegisterClick, passing the clicked view
 * along.
 */
package an1.loginreg_new;

import android.view.View;

class RegisterSubmitClickListener implements View.OnClickListener {
	final RegisterView owner;
	RegisterSubmitClickListener(RegisterView parent) {
		owner = parent;
	}
	
	@Override
	public void onClick(View v) {
		owner.onRegisterClick(v);
	}
}
