/*
 * On click, passes popup state 1 to the dialog returned by the payment screen's getDialog.
 */
package an1.payfor_MOL_test;

import android.view.View;

/** Shows the exchange-ratio popup. */
class TitleValueListener implements View.OnClickListener {
    final PayForAct_MOL_PW owner;

    TitleValueListener(PayForAct_MOL_PW activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.getDialog().sendPopupState(1);
    }
}
