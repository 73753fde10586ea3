/*
 * Lets a button leave the main face through the owner's finishWithResult, using a fixed code
 * whatever view was clicked.
 */
package app.jalvedex.mainface;

import android.view.View;

class ReturnToLoginClickListener implements View.OnClickListener {
	final jalvedex_mainface owner;

	ReturnToLoginClickListener(jalvedex_mainface owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View button) {
		// Every click passes result code 1003 to owner.finishWithResult.
		owner.finishWithResult(1003);
	}
}
