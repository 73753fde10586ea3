package an1.payfor_MOL_test;

import an1.uiface.use.FacebookCallback;

/** The exchange-ratio popup's callback: the popup closes itself, nothing to do. */
class PayWindowCallback implements FacebookCallback {
    final PayForAct_MOL_PW owner;

    PayWindowCallback(PayForAct_MOL_PW activity) {
        owner = activity;
    }

    @Override
    public void onEvent(int type, String content, Object object) {
    }
}
