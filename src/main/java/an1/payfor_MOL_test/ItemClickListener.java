/*
 * Passes the clicked view's tag, cast to String, to the payment screen's onItemClicked; a
 * non-String tag throws ClassCastException.
 */
package an1.payfor_MOL_test;

import android.view.View;

/** A grid item: its tag is "prefix|index". */
class ItemClickListener implements View.OnClickListener {
    final PayForAct_MOL_PW owner;

    ItemClickListener(PayForAct_MOL_PW activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.onItemClicked((String) view.getTag());
    }
}
