/*
 * Background task that exchanges points into the game for the owning payActivityForNet. It first
 * saves AppConfig.gameParam when one is set, then calls chargeToGame and picks a result text from
 * the return code. It then updates owner.exchangeAllowed and restarts the session check. Both
 * branches end by posting message 7 with arg1 1 to the owner and clearing the login status flag.
 */
package an1.loginreg_new;

import app.jalvedex.mainface.LoginApi;
import an1.zt.totalset.AppConfig;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class ExchangeTask extends MsgTaskView {

    final payActivityForNet owner;

    ExchangeTask(payActivityForNet payActivityForNet, Context context, View view) {
        super(context, view);
        owner = payActivityForNet;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void runTask(Handler handler) {
        owner.updateLoginStatus(true);
        owner.onStatusText("ssionidlost");

        // A null or empty gameParam skips saveGameParam. Otherwise the exchange goes ahead only
        // when the save returns 0, and short-circuit evaluation means an empty value is never
        // saved.
        if (AppConfig.gameParam == null || AppConfig.gameParam.length() == 0 ||
                new LoginApi().saveGameParam(getContext(), handler, AppConfig.gameParam) == 0) {

            int res = 0;
            res = new LoginApi().chargeToGame(getContext(), handler);

            String info = "";
            if (res == 0) {
                info = "L點兌換成功";
                owner.getLoadingDialog().sendPopupMessage(1);
            } else {

                // Codes 5 and 6 get their own texts, and any other nonzero code gets the generic
                // failure text. The task's own handler then shows the text as a toast through
                // message 2.
                if (res == 5)
                    info = "L點兌換失敗,Ssionid過期";
                else if (res == 6)
                    info = "L點兌換失敗,請聯繫客服";
                else info = "L點兌換失敗";
            }

            // exchangeAllowed stays true after a successful charge. A failure clears it, so a later
            // exchange shows the pay-error dialog, and posts message 13 now.
            if (res == 0) {
                owner.exchangeAllowed = true;
            } else {
                owner.exchangeAllowed = false;
                owner.handler.obtainMessage(13).sendToTarget();
            }

            handler.obtainMessage(2, info).sendToTarget();
            // startSessionCheck and message 7 run whatever the charge result was.
            owner.startSessionCheck();
            owner.handler.obtainMessage(7, 1, 0).sendToTarget();
            owner.updateLoginStatus(false);
        } else {
            handler.obtainMessage(2, "關鍵參數丟失，請再次嘗試").sendToTarget();
            owner.handler.obtainMessage(7, 1, 0).sendToTarget();
            owner.updateLoginStatus(false);
        }
    }

    @Override
    public void onTaskMessage(Message msg) {

    }
}
