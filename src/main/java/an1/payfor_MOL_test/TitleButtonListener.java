/*
 * Makes a click behave like the back key by calling the payment screen's onBackPressed.
 */
package an1.payfor_MOL_test;

import android.view.View;

/** Closes the page, as back does. */
class TitleButtonListener implements View.OnClickListener {
    final PayForAct_MOL_PW owner;

    TitleButtonListener(PayForAct_MOL_PW activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
