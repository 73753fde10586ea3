/*
 * Dismiss listener for the message popup; its onDismiss does nothing, so dismissal triggers no
 * follow-up work.
 */
package app.jalvedex.mainface;

import android.widget.PopupWindow;

class MsgPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
	
	final JalveDexMsgPopup owner;
	
	MsgPopupDismissListener(JalveDexMsgPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss() {
	}
}
