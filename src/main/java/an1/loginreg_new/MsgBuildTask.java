/*
 * Background task that loads game info and item purchase text for payActivityForNet. runTask
 * fetches game info and, on success, posts it to the owner as message 0. It then calls
 * purchaseItem for AppConfig.productCode with the available points. On code 0 it posts two message
 * 1 posts: the title with arg1 0 and the body with arg1 1. It sets the login status flag at the
 * start and clears it at the end.
 */
package an1.loginreg_new;

import app.jalvedex.mainface.LoginApi;
import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.SessionStore;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.NetworkChecker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class MsgBuildTask extends MsgTaskView{


    final payActivityForNet owner;

    MsgBuildTask(payActivityForNet payActivityForNet, Context context, View view) {
        super(context, view);
        owner = payActivityForNet;
    }

    @Override
    public void onReady() {

    }



    @Override
    public void runTask(Handler handler) {
        owner.updateLoginStatus(true);
        owner.onStatusText("buildMsgView");

        LoginApi api = new LoginApi();
        int result = api.fetchGameInfo(getContext(), handler);


        if (result == 0) {
            owner.handler.obtainMessage(0, 0, 0, NetworkChecker.gameInfo).sendToTarget();
        }

        // purchaseItem runs even when fetchGameInfo failed.
        int code = new AccountManager().purchaseItem(getContext(), handler, AppConfig.productCode, SessionStore.getInstance()
                .getAvailablePoint(), 1);

        if (code == 0) {

            String title = "";
            String message = "";

            try {
                // Both texts must be present. They are URL-decoded as UTF-8, so "a%20b" or "a+b"
                // becomes "a b". If either is null, both get the same fallback text.
                if (SessionStore.getInstance().getTitleMsg() != null &&
                        SessionStore.getInstance().getItemContMsg() != null) {
                    title = URLDecoder.decode(SessionStore.getInstance()
                            .getTitleMsg(), "UTF-8");

                    message = URLDecoder.decode(SessionStore.getInstance()
                            .getItemContMsg(), "UTF-8");

                } else {
                    title = "信息獲取錯誤";
                    message = "信息獲取錯誤";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                title = "信息獲取錯誤，編碼失敗";
                message = "信息獲取錯誤，編碼失敗";
            }

            owner.handler.obtainMessage(1, 0, 0, title).sendToTarget();
            owner.handler.obtainMessage(1, 1, 0, message).sendToTarget();
        }

        owner.updateLoginStatus(false);
    }


    @Override
    public void onTaskMessage(Message msg) {


    }
}
