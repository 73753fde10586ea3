package app.jalvedex.mainface;

import an1.loginreg_new.LoginReporter;
import an1.loginreg_new.MsgTaskView;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Logs in with the account and password that LoginPanelCallback stored on the activity.
 */
class LoginTask extends MsgTaskView {
        final jalvedex_mainface activity;

        LoginTask(jalvedex_mainface act, Context context,View mainview) {
            super(context,mainview);
            this.activity = act;
        }

        @Override
        public void onReady() {

        }

        @Override
        public void runTask(Handler msgHandler) {
            int result = new AccountManager().login(this.getContext(), this.msgHandler, activity.account, activity.password);
            if (result == 0) {
                boolean remember = true;
                // remember defaults to true when the login panel was never created. Reading the
                // field rather than calling the getter keeps this path from creating the dialog.
                if (activity.loginPanel != null) {
                    remember = activity.getLoginPanel().isRememberChecked();
                }

                new AccountManager().saveAccount(this.getContext(), remember, activity.account, activity.password);
                this.activity.handler.obtainMessage(100).sendToTarget();
                if (this.activity.loginPanel != null) {
                    this.activity.getLoginPanel().reloadRecords();
                }

                // The current user is marked and loginMode is set before the check reruns, because
                // that check passes loginMode to the login report.
                SessionStore.getInstance().setLastLogin(AppConfig.passport);
                DebugLogger.getInstance().log("jalvedex_mainface", "login is OK!");
                this.activity.loginMode = LoginReporter.loginBaseType;
                this.activity.checkTask.startTask();
            } else {
                DebugLogger.getInstance().log("jalvedex_mainface", "login is fail!");
            }


        }

        @Override
        public void onTaskMessage(Message msg) {
        }
    }
