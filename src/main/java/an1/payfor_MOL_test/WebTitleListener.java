/*
 * Click listener that closes the web payment screen's page through its closePage.
 */
package an1.payfor_MOL_test;

import android.view.View;

class WebTitleListener implements View.OnClickListener {
    final PayForAct_MOL_ST activity;

    WebTitleListener(PayForAct_MOL_ST act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.closePage();
    }
}
