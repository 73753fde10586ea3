/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded in place, and
 * returning true stops any other handling.
 */
package app.jalvedex.mainface;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PopupWebViewClient extends WebViewClient {
	
	final JalveDexMsgPopup owner;
	
	PopupWebViewClient(JalveDexMsgPopup owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
