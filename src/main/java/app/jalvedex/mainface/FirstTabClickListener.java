/*
 * Selects the first tab: it highlights tab 0, hides the web views through the owner, then makes
 * chaWebView visible.
 */
package app.jalvedex.mainface;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener {
	final JalveDexMsgPopup owner;
	FirstTabClickListener(JalveDexMsgPopup owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.highlightTab(0);
		owner.hideWebViews();
		owner.chaWebView.setVisibility(View.VISIBLE);
	}
}
