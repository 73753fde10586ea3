/*
 * Selects the second tab: it highlights tab 1, hides the web views through the owner, then makes
 * payWebView visible.
 */
package app.jalvedex.mainface;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener {
	final JalveDexMsgPopup owner;
	SecondTabClickListener(JalveDexMsgPopup owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.highlightTab(1);
		owner.hideWebViews();
		owner.payWebView.setVisibility(View.VISIBLE);
	}
}
