/*
 * Ties the loading overlay of lunqiBDServerNew to page loads, showing it when a page starts and
 * hiding it when a page finishes.
 */
package an1.galrerio.usernamedba;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ServerWebViewClient extends WebViewClient {

    final lunqiBDServerNew activity;

    ServerWebViewClient(lunqiBDServerNew act) {
        super();
        activity = act;
    }

    public void onPageFinished(WebView view, String url) {
        activity.loadingView.setVisibility(View.GONE);
    }

    public void onPageStarted(WebView view, String url, Bitmap icon) {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Every link is loaded inside the same WebView instead of an outside browser, and returning
     * true tells WebView the load was handled here.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
