package an1.payfor_MOL_test;

import android.view.View;

/** The item above the grid pays by channel (payType 1) instead of a fixed item. */
class OutItemClickListener implements View.OnClickListener {
    final PayForAct_MOL_PW owner;

    OutItemClickListener(PayForAct_MOL_PW activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        owner.startRequest(1, owner.payChannel);
    }
}
