/*
 * Starts the lunqiBDServerNew activity on click, with the payment screen as the Intent's context;
 * the payment screen itself is not finished.
 */
package an1.payfor_MOL_test;

import an1.galrerio.usernamedba.lunqiBDServerNew;

import android.content.Intent;
import android.view.View;

/** Opens the customer-service page. */
class TitleServiceListener implements View.OnClickListener {
    final PayForAct_MOL_PW owner;

    TitleServiceListener(PayForAct_MOL_PW activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.startActivity(new Intent(owner, lunqiBDServerNew.class));
    }
}
