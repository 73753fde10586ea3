/*
 * Decides whether the stored session is still usable. runTask reads the session for
 * AppConfig.passport. An empty one clears the last login and hands the prompt to
 * LoginPromptThread; otherwise AccountManager.fetchUserInfo decides: 0 refreshes the points view,
 * 5 asks for login again and any other code is only logged. The task posts what-1 messages whose
 * arg1 selects the UI step in onTaskMessage.
 */
package app.jalvedex.mainface;

import an1.loginreg_new.MsgTaskView;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Validates the stored session for AppConfig.passport and loads the user info. UI changes are posted
 * through msgHandler and applied in onTaskMessage.
 */
class CheckLoginTask extends MsgTaskView {
        final jalvedex_mainface activity;

        CheckLoginTask(jalvedex_mainface act,Context context,View mainview) {
            super(context,mainview);
            this.activity = act;
        }

        @Override
        public void onReady() {

        }

        /**
         * Posts arg1 1 (ensureLoggedIn opens the login panel) before arg1 2 (clearMessages), then
         * the login-required text with what 2.
         */
        final void showLoginRequired() {
            this.msgHandler.obtainMessage(1, 1, 0).sendToTarget();
            this.msgHandler.obtainMessage(1, 2, 0).sendToTarget();
            this.msgHandler.obtainMessage(2, "未登錄或SSION過期，請登陸").sendToTarget();
        }

        @Override
        public void runTask(Handler msgHandler) {
            //检查登录
            String sessionID = SessionStore.getInstance().getSessionIdFor(AppConfig.passport);
            boolean continueCheck = true;
            if (sessionID == null || sessionID.length() == 0) {
                continueCheck = false;
                // The last login is reset before the prompt thread starts, so its checks begin
                // from a logged-out state.
                SessionStore.getInstance().setLastLogin(null);
                (new LoginPromptThread(this)).start();
            }

            if (continueCheck) {
                int result = new AccountManager().fetchUserInfo(this.getContext(), this.msgHandler, sessionID);
                if (result == 0) {
                    SessionStore.getInstance().setLastLogin(AppConfig.passport);
                    DebugLogger.getInstance().log("jalvedex_mainface","checking is OK!");
                    // loginTracked limits the LoginFieldsProvider report to once per activity;
                    // later successful checks skip it.
                    if (!this.activity.loginTracked) {
                        new LoginFieldsProvider().start(this.activity.getApplicationContext(),AppConfig.passport,this.activity.loginMode);
                        this.activity.loginTracked = true;
                    }


                    // arg1 0 makes onTaskMessage refresh the name and points from SessionStore.
                    this.msgHandler.obtainMessage(1, 0, 0).sendToTarget();
                } else if (result == 5) {
                    this.showLoginRequired();
                    DebugLogger.getInstance().log("jalvedex_mainface", "lpcheck pd = 5!");
                } else {
                    // Codes other than 0 and 5 leave the screen as it is.
                    DebugLogger.getInstance().log("jalvedex_mainface", "checking is fail!"+" pd = "+result+";passport = "+AppConfig.passport);
                }
            }

        }

        @Override
        public void onTaskMessage(Message msg) {
            switch (msg.arg1) {
                case 0: {
                    //更新积分信息
                    this.activity.showPointsInfo((String) msg.obj);
                }
                break;
                case 1: {
                    //检查是否登陆了
                    this.activity.ensureLoggedIn();
                }
                break;
                case 2: {
                    //清除用户信息，刷新积分窗口
                    this.activity.clearMessages();
                }
                break;

            }
            ;


        }
    }
