package app.jalvedex.mainface;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {
	final jalvedex_mainface owner;

	RegisterClickListener(jalvedex_mainface owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View button) {
		// Every click passes result code 1003 to owner.finishWithResult.
		owner.finishWithResult(1003);
	}
}
