/*
 * Background task that upgrades a try-play account to a named account for payActivityForNet.
 * onData must supply the name and passwords first. runTask then checks the stored session for
 * AppConfig.passport and calls upgradeAccount. On success it posts message 10 for payView (arg1 1)
 * and tryPlayView (arg1 0), reruns owner task 0, saves the credentials and sends an analytics
 * event. An invalid session posts an error text instead.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;
import app.jalvedex.mainface.LoginApi;
import app.jalvedex.mainface.SessionStore;
import an1.zt.totalset.AppConfig;
import an1.part.appsflyer.appsflyer_control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class TryPlayBindTask extends MsgTaskView {

    final payActivityForNet owner;

    /**
     * Set by onData, and null if runTask runs before onData.
     */
    String accountName;
    String accountPassword;
    String retypedPassword;

    TryPlayBindTask(payActivityForNet payActivityForNet, Context context, View view) {
        super(context, view);
        owner = payActivityForNet;
    }

    @Override
    public void onReady() {

    }

    /**
     * object must have the form "name|password|retypedPassword". The pipe is escaped because split
     * takes a regex. "a|b|" splits to 2 parts, because trailing empties are dropped, so data[2]
     * then throws.
     */
    @Override
    public void onData(int taskId, int arg1, int arg2, Object object) {
        String[] data = ((String) object).split("\\|");
        accountName = data[0];
        accountPassword = data[1];
        retypedPassword = data[2];
    }

    @Override
    public void runTask(Handler handler) {
        owner.updateLoginStatus(true);
        owner.onStatusText("getTryPlaySsionId");


        String ssionId = SessionStore.getInstance().getSessionIdFor(AppConfig.passport);
        boolean status = owner.checkSession(ssionId);

        if (status) {
            LoginApi api = new LoginApi();
            int result = api.upgradeAccount(getContext(), handler, accountName, accountPassword, retypedPassword, ssionId);

            // A nonzero upgrade result posts nothing here, and only the status flag is cleared
            // below.
            if (result == 0) {
                owner.handler.obtainMessage(10, 1, 0, owner.payView).sendToTarget();
                owner.handler.obtainMessage(10, 0, 0, owner.tryPlayView).sendToTarget();
                owner.runTask(0, 0);


                // Saves the upgraded credentials before the analytics event is sent.
                owner.saveUpgradedAccount(accountName, accountPassword);
                //会员账号升格
                appsflyer_control a1 = new appsflyer_control();
                // The event value joins the game code, server code, passport, the
                // an1_appsflyertype string and "userUpdata" with underscores, for example
                // G_S_P_T_userUpdata.
                a1.sentEvent(owner, "user_updata", AppConfig.gameCode + "_" + AppConfig.serverCode + "_" + AppConfig.passport + "_" + owner.getString(R.string.an1_appsflyertype) + "_" + "userUpdata");

            }

        } else {
            owner.handler.obtainMessage(2, "綁定不成功，請再次嘗試").sendToTarget();
        }

        owner.updateLoginStatus(false);
    }


    @Override
    public void onTaskMessage(Message msg) {

    }
}
