package an1.loginreg_new;

import app.jalvedex.mainface.SessionStore;
import app.jalvedex.mainface.LoginApi;
import an1.zt.totalset.AppConfig;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class SessionTask extends MsgTaskView {

    int accountState;
    int step;

    final payActivityForNet owner;

    SessionTask(payActivityForNet payActivityForNet, Context context, View view) {
        super(context, view);
        owner = payActivityForNet;
    }

    @Override
    public void onReady() {

    }

    /**
     * Stores taskId in accountState. Until this is called, accountState is 0.
     */
    @Override
    public void onResult(int taskId, int result) {
        accountState = taskId;
        step = result;
    }

    @Override
    public void runTask(Handler handler) {
        owner.updateLoginStatus(true);
        owner.onStatusText("getSsionId");

        LoginApi api = new LoginApi();
        int result = api.loginByPassport(getContext(), handler);

        // Result 0 records the last login and continues to startSessionCheck only when accountState
        // is 0. Result 6 also records the login but starts try-play. Any other result shows an
        // error toast.
        if (result == 0) {

            SessionStore.getInstance().setLastLogin(AppConfig.passport);

            if (accountState == 0) {
                owner.handler.obtainMessage(7, 1, 0).sendToTarget();
                owner.startSessionCheck();
            }
        } else if (result == 6) {
            SessionStore.getInstance().setLastLogin(AppConfig.passport);
            owner.initTryPlay();
        } else {
            owner.handler.obtainMessage(2, "驗證錯誤，請再次進入").sendToTarget();
        }

        owner.updateLoginStatus(false);
    }


    @Override
    public void onTaskMessage(Message msg) {

    }
}
