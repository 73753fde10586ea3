/*
 * Switches account: clears the owner's queued messages, resets loginTracked to false, then asks
 * the login panel for state 1 over mainView.
 */
package app.jalvedex.mainface;

import android.view.View;

class SwitchAccountClickListener implements View.OnClickListener {
	final jalvedex_mainface mainFace;

	SwitchAccountClickListener(jalvedex_mainface mainFace) {
		this.mainFace = mainFace;
	}

	@Override
	public void onClick(View view) {
		this.mainFace.clearMessages();
		this.mainFace.loginTracked = false;
		this.mainFace.getLoginPanel().requestPopupState(this.mainFace.mainView, 1);
	}
}
