/*
 * Closes the owning message popup through closePopup whenever the view this listener is set on is
 * clicked.
 */
package app.jalvedex.mainface;

import android.view.View;

class MsgTitleClickListener implements View.OnClickListener {
	
	final JalveDexMsgPopup owner;
	
	MsgTitleClickListener(JalveDexMsgPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.closePopup();
	}
}
