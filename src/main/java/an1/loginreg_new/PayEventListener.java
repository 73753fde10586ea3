/*
 * Turns external event codes into owner actions. Code 10000 runs runCheck with the message unless
 * the owner is busy, code 10001 starts the login-required flow, and other codes are ignored.
 */
package an1.loginreg_new;

import an1.uiface.use.FacebookCallback;

final class PayEventListener implements FacebookCallback {

    final payActivityForNet owner;

    PayEventListener(payActivityForNet payActivityForNet) {
        owner = payActivityForNet;
    }

    @Override
    public void onEvent(int what, String message, Object ex) {
        switch (what) {
            case 10000:
                if (!owner.isBusy())
                    owner.runCheck(message);
                break;
            case 10001:
                owner.onLoginRequired();
                break;
            default:
                break;
        }
    }
}
