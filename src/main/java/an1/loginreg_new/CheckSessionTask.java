/*
 * Background task that checks the stored session for AppConfig.passport and, when it is valid,
 * fetches user info and reports the outcome to the owning payActivityForNet through that owner's
 * handler. runTask runs on the MsgTaskView worker thread. It sets the owner's login status flag at
 * the start and clears it on both branches.
 */
package an1.loginreg_new;

import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.SessionStore;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class CheckSessionTask extends MsgTaskView{

    final payActivityForNet owner;

    CheckSessionTask(payActivityForNet payActivityForNet, Context context, View view) {
        super(context, view);
        owner = payActivityForNet;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void runTask(Handler handler) {
        owner.updateLoginStatus(true);

        owner.onStatusText("checkMsg");


        String ssionId = SessionStore.getInstance().getSessionIdFor(AppConfig.passport);
        boolean status = owner.checkSession(ssionId);

        if (status) {

            // A fetchUserInfo result of 0 records the passport as last login, posts message 3 and
            // starts the query. A result of 5 reruns owner task 1 and posts message 2 with an
            // error text. Any other code logs the code and passport and posts message 2 with a
            // different text.
            int result = new AccountManager().fetchUserInfo(getContext(), handler, ssionId);

            if (result == 0) {

                SessionStore.getInstance().setLastLogin(AppConfig.passport);
                DebugLogger.getInstance().log("jalvedex_mainface", "checking is OK!");
                owner.handler.obtainMessage(3).sendToTarget();
                owner.startQuery();

            } else if (result == 5) {

                owner.runTask(1, 0);
                owner.handler.obtainMessage(2,
                        "ssionid 過期，請重新嘗試").sendToTarget();
                DebugLogger.getInstance().log("jalvedex_mainface", "lpcheck pd = 5!");
            } else {
                DebugLogger.getInstance().log("jalvedex_mainface", "checking is fail! pd = " + result + ";passport = " + AppConfig.passport);
                owner.handler.obtainMessage(2, "ssionid 過期，請重新進入").sendToTarget();
            }

            owner.updateLoginStatus(false);
        } else
            owner.updateLoginStatus(false);
    }

    @Override
    public void onTaskMessage(Message msg) {

    }
}
