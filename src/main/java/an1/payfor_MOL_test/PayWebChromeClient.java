package an1.payfor_MOL_test;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's loading progress in the window's progress bar (feature 2, FEATURE_PROGRESS,
 * whose scale is 0 to 10000).
 */
class PayWebChromeClient extends WebChromeClient {
    final PayForAct_MOL_ST activity;

    PayWebChromeClient(PayForAct_MOL_ST act) {
        super();
        activity = act;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.setProgress(newProgress * 100);
    }
}
