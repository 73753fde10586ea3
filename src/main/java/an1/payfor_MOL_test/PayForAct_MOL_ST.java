/*
 * Opens a MOL payment page in a WebView, with account and game parameters taken from AppConfig and
 * SessionStore. onCreate stops early when NetworkChecker reports no network, leaving the page
 * empty. Otherwise it loads the URLs from getPayUrls, creates a PayWebHelper, binds the title
 * button and starts the helper. Subclasses can override getPayUrls to change the endpoint and
 * query while reusing this flow, and onDestroy stops the helper only if it was created.
 */
package an1.payfor_MOL_test;

import an1.example.testfacec.R;
import app.jalvedex.mainface.SessionStore;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;
import an1.zt.totalset.NetworkChecker;
import an1.zt.totalset.PayWebHelper;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;

import org.apache.http.util.EncodingUtils;

public class PayForAct_MOL_ST extends Activity {
    Button titleButton;
    PayWebHelper payHelper;

    void loadPage(String[] info) {
        WebView webView = (WebView) findViewById(R.id.an1_yibaotestweb);
        webView.getSettings().setJavaScriptEnabled(true);
        // A non-null second element is converted to bytes by EncodingUtils and sent as a POST body
        // to the first element; with null, only the first address is loaded.
        if (info[1] != null) {
            webView.postUrl(info[0], EncodingUtils.getBytes(info[1], "BASE64"));
        } else {
            webView.loadUrl(info[0]);
        }
        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayWebChromeClient(this));
    }

    /**
     * Element 0 is the endpoint and element 1 the form body, which always includes payTag and
     * payGameLpoint.
     */
    public String[] getPayUrls() {
        return new String[]{"https://pay.gameportal.example/store/mol/mobile/index_pin.jsp?",
                "passport=" + AppConfig.passport + "&gameCode=" + AppConfig.gameCode + "&serverCode="
                        + AppConfig.serverCode + "&siteCode=" + AppConfig.siteCode +
                        "&payTag=payGpointAndLpoint&payGameLpoint="
                        + SessionStore.getInstance().getFixedZero()};
    }

    void closePage() {
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView, or Android throws an exception.
        getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setProgressBarIndeterminateVisibility(true);
        setContentView(R.layout.an1_main_yibao);

        if (!new NetworkChecker().isNetworkAvailable(this)) {
            // Returning here leaves payHelper null, which is why onDestroy checks it before
            // stopping.
            return;
        }
        loadPage(getPayUrls());
        payHelper = new PayWebHelper(this, false);
        titleButton = (Button) findViewById(R.id.an1_mytitlebut);
        titleButton.setOnClickListener(new WebTitleListener(this));
        // The helper is started only after the page load has been requested and the title button
        // wired.
        payHelper.start();
    }

    @Override
    protected void onDestroy() {
        if (payHelper != null) {
            payHelper.stop();
        }
        super.onDestroy();
        DebugLogger.getInstance().log("onDestroy", "ok");
    }
}
