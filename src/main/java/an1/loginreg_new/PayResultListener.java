/*
 * On event 0, finishes the owner with code 1000 and the user info JSON from UserInfoJsonProvider
 * as text. Other codes are ignored.
 */
package an1.loginreg_new;

import app.jalvedex.mainface.UserInfoJsonProvider;
import an1.uiface.use.FacebookCallback;

final class PayResultListener implements FacebookCallback {
    final payActivityForNet owner;

    PayResultListener(payActivityForNet payActivityForNet) {
        owner = payActivityForNet;
    }

    @Override
    public void onEvent(int what, String message, Object ex) {
        switch (what) {
            case 0:
                owner.finishWithResult(1000, new UserInfoJsonProvider().getUserJson().toString());
                break;
            default:
                break;
        }
    }


}
