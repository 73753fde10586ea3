package app.jalvedex.mainface;

import android.view.View;

/**
 * Any click on the attached view closes the owner popup.
 */
class ActionClickListener implements View.OnClickListener {
	
	final JalveDexMsgPopup owner;
	
	ActionClickListener(JalveDexMsgPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.closePopup();
	}
}
