/*
 * Displays a customer-service page in a WebView with a loading overlay. onCreate binds the title
 * button and overlay to listeners, loads the first URL from getUrls and shows the overlay.
 * ServerWebViewClient then shows or hides the overlay as pages start and finish. A back press
 * while the overlay is visible only hides it, while the title button always finishes the activity
 * through goBack.
 */
package an1.galrerio.usernamedba;

import an1.example.testfacec.R;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

public class lunqiBDServerNew extends Activity {
    View loadingView;
    Button titleButton;

    /**
     * The bundle argument is not read; the address is fixed and only element 0 is used by
     * loadWebPage.
     */
    private String[] getUrls(Bundle bundle) {
        String urls[] = new String[]{"http://www.gameportal.example/serviceCenter/53_service.html",
                ""};
        return urls;
    }

    void goBack() {
        // The null check keeps goBack usable even if the overlay view was not found in the layout.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        finish();
    }

    void loadWebPage(String[] info) {
        WebView webView = (WebView) findViewById(R.id.an1_yibaotestweb);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(info[0]);
        webView.setWebViewClient(new ServerWebViewClient(this));
    }

    @Override
    public void onBackPressed() {
        // With the overlay visible, the first back press only hides it, and a second press reaches
        // goBack.
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        } else {
            goBack();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must be called before setContentView, or Android throws an exception.
        getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setProgressBarIndeterminateVisibility(true);
        setContentView(R.layout.lunqi_bdyld_mainserver_root);

        loadingView = findViewById(R.id.lunqi_dbyld_loading);

        titleButton = (Button) findViewById(R.id.an1_mytitlebut);
        titleButton.setOnClickListener(new ServerTitleListener(this));
        loadingView.setOnClickListener(new ServerLoadingListener(this));

        TextView titleText = (TextView) findViewById(R.id.an1_mypayonetitle);
        if (titleText != null) {
            titleText.setText("客服頁面");
        }

        loadWebPage(getUrls(getIntent().getExtras()));
        // The overlay is made visible after the load has been requested; ServerWebViewClient hides
        // it again in onPageFinished.
        loadingView.setVisibility(View.VISIBLE);
    }

    protected void onDestroy() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Log.i("act", "onDestroy");
        super.onDestroy();
    }
}
