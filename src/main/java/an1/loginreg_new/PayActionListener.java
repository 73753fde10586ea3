/*
 * Routes pay-screen UI events to payActivityForNet by code: 0 recharge, 1 purchase, 2 tip dialog
 * tab 1, 3 bili dialog state 1, 4 login-required flow, 5 error page and 6 point check. Unknown
 * codes are ignored. Recharge and purchase both compare SessionStore's lpoint with the available
 * points and choose a branch from the result, but in opposite ways: recharge goes ahead when
 * points suffice, while purchase then shows a popup.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;

import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.SessionStore;
import an1.uiface.use.FacebookCallback;

import android.view.View;

final class PayActionListener implements FacebookCallback {
    final payActivityForNet owner;

    PayActionListener(payActivityForNet payActivityForNet) {
        owner = payActivityForNet;
    }

    @Override
    public void onEvent(int what, String message, Object ex) {
        switch (what) {
            case 0:
                // For code 0, ex must be a View, or the cast throws.
                handleRecharge((View)ex);
                break;
            case 1:
                handlePurchase();
                break;
            case 2:
                showTip();
                break;
            case 3:
                showBili();
                break;
            case 4:
                handleLoginRequired();
                break;
            case 5:
                openErrorWeb();
                break;
            case 6:
                owner.checkPoints();
                break;
            default:
                break;
        }
    }

    private void handleLoginRequired() {
        owner.onLoginRequired();
    }

    /**
     * An lpoint of -1 means there is no valid recharge item. Otherwise the points are compared:
     * lpoint 100 with 150 available posts message 7 and runs startExchange, while lpoint 100 with
     * 80 available shows popup flag 1.
     */
    private void handleRecharge(View v) {
        if (SessionStore.getInstance().getLpoint() == -1) {
            owner.handler.obtainMessage(2, "儲值項錯誤，請再次嘗試").sendToTarget();
        } else if (SessionStore.getInstance().getLpoint() <= SessionStore.getInstance().getAvailablePoint()) {
            owner.handler.obtainMessage(7, 0, 0).sendToTarget();
            owner.startExchange();
        } else if (SessionStore.getInstance().getLpoint() > SessionStore.getInstance().getAvailablePoint()) {
            owner.showPopup(2, 1, owner.getResources().getString(R.string.jalvedex_lesslpoint));
        }
    }

    private void showTip() {
        owner.getTipDialog().selectTab(1);
    }

    private void showBili() {
        owner.getBiliDialog().sendPopupState(1);
    }

    /**
     * With enough points, for example lpoint 100 and 150 available, this shows popup flag 2. With
     * too few, for example 100 against 80, it starts the main activity through AccountManager.
     * Unlike recharge, it has no -1 check.
     */
    private void handlePurchase() {
        if (SessionStore.getInstance().getLpoint() <= SessionStore.getInstance().getAvailablePoint()) {
            owner.showPopup(2, 2, owner.getResources().getString(R.string.jalvedex_morelpoint));
        } else if (SessionStore.getInstance().getLpoint() > SessionStore.getInstance().getAvailablePoint()) {
            new AccountManager().startMainActivity(owner);
        }
    }

    private void openErrorWeb() {
        owner.openErrorWeb();
    }


}
