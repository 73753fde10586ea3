package an1.payfor_MOL_test;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the payment pages inside the WebView and ends the title's spinner when a page finishes.
 */
class PayWebViewClient extends WebViewClient {
    final PayForAct_MOL_ST activity;

    PayWebViewClient(PayForAct_MOL_ST act) {
        super();
        activity = act;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.setProgressBarIndeterminateVisibility(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
