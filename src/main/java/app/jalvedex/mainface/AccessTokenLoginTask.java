/*
 * Exchanges the Facebook access token held by AccessTokenCallback for a server session. runTask
 * calls loginWithToken, which posts the token to the partner endpoint. On code 1400 it stores the
 * returned sessionID in SessionStore, and it reports status text through msgHandler messages with
 * what 2. On success runTask marks the passport as last login, sets loginMode to the Facebook type
 * and reruns the owner's checkTask, which needs that mode for its login report.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;
import an1.loginreg_new.LoginReporter;
import an1.loginreg_new.MsgTaskView;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;
import an1.zt.totalset.HttpClient;
import an1.zt.totalset.NetworkChecker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenLoginTask extends MsgTaskView {
        /**
         * Source of the token; its owner field also gives access to the activity's handler,
         * loginMode and checkTask.
         */
        final AccessTokenCallback tokenCallback;

        AccessTokenLoginTask(AccessTokenCallback call, Context context,View vg) {
            super(context,vg);
            this.tokenCallback = call;
        }

        /**
         * Returns 0 on success, 1 when the network is unavailable or the reply is missing or not
         * JSON, and 3 when the server code is not 1400. Every parsed reply posts its msg with what 2.
         */
        int loginWithToken(Context context, Handler msgHandler) {
            // Stays 0 only when the network is up, the reply parses and the code is 1400.
            byte ret = 0;
            LinkedList params = new LinkedList();
            params.add(new BasicNameValuePair("method", "fbuserLoginGameForMobile"));
            params.add(new BasicNameValuePair("access_token", this.tokenCallback.accessToken));
            try {
                if (new NetworkChecker().isNetworkAvailable(context)) {
                    String answer = HttpClient.getInstance().post("https://port.partner-host.example/partner/portOpenWebAccess.do", params);
                    JSONObject result = LoginApi.parse(answer);
                    // A reply without code or msg makes getInt or getString throw JSONException,
                    // which ends in return value 1.
                    int retCode = result.getInt("code");
                    msgHandler.obtainMessage(2, result.getString("msg"))
                            .sendToTarget();

                // The msg was already posted above, so a failure code still shows the server's
                // text to the user.
                if (retCode == 1400) {//登陆成功
                    String sessionID = result.getString("sessionID");
                    SessionStore.getInstance().setSessionId(sessionID);
                } else {
                    ret = 3;
                }
                } else
                 {
                    ret = 1;
                    msgHandler.obtainMessage(2,
                            context.getResources().getString(R.string.Error_002) + "，" + context.getResources()
                                    .getString(R.string.Error_002_w)).sendToTarget();
                }
            }catch(JSONException e){
                ret = 1;
                msgHandler.obtainMessage(2, "JSON 解析错误").sendToTarget();
                e.printStackTrace();

            }
            return ret;
        }

        @Override
        public void onReady() {

        }

        @Override
        public void runTask(Handler msgHandler) {
            if (this.loginWithToken(this.getContext(), msgHandler) == 0) {
                tokenCallback.owner.handler.obtainMessage(100).sendToTarget();
                SessionStore.getInstance().setLastLogin(AppConfig.passport);
                DebugLogger.getInstance().log("jalvedex_mainface", "login is OK!");
                // Set before checkTask starts, because CheckLoginTask passes loginMode to its
                // one-time login report.
                tokenCallback.owner.loginMode = LoginReporter.fbType;
                tokenCallback.owner.checkTask.startTask();
            } else {
                DebugLogger.getInstance().log("jalvedex_mainface", "login is fail!");
            }

        }

        @Override
        public void onTaskMessage(Message msg) {
        }
    }
