/*
 * Registers inside MsgTaskView. On success it saves the account, refreshes whichever panels
 * already exist, posts message 100 to the activity's handler, records the last login, then starts
 * the check task.
 */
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
 * Registers with the stored account and password, then follows the same success path as LoginTask.
 */
class RegisterTask extends MsgTaskView {
        final jalvedex_mainface activity;

        RegisterTask(jalvedex_mainface act,Context context,View mainview) {
            super(context,mainview);
            this.activity = act;
        }

        @Override
        public void onReady() {

        }

        @Override
        public void runTask(Handler msgHandler) {
            // AccountManager.register returns 0 only for server status 100. It has already posted
            // the server's message to msgHandler as message 2.
            int result = new AccountManager().register(this.getContext(), this.msgHandler, activity.account, activity.password);
            if (result == 0) {
                // Defaults to remembering when no login panel was created; otherwise the panel's
                // checkbox decides.
                boolean remember = true;
                if (this.activity.loginPanel != null) {
                    remember = this.activity.getLoginPanel().isRememberChecked();
                }

                // With remember false, the account leaves the saved list but is still kept as the
                // last account with an empty password.
                new AccountManager().saveAccount(this.getContext(), remember, activity.account, activity.password);
                if (activity.registerPanel != null) {
                    // The register panel is notified only if it was already created.
                    activity.registerPanel.sendMessage(2, 0, 0, null);
                }

                if (this.activity.loginPanel != null) {
                    this.activity.getLoginPanel().reloadRecords();
                }

                this.activity.handler.obtainMessage(100).sendToTarget();
                // The last login is keyed by AppConfig.passport, not by the typed account.
                SessionStore.getInstance().setLastLogin(AppConfig.passport);
                DebugLogger.getInstance().log("jalvedex_mainface", "login is OK!");
                // Recorded as a registration login for the login report.
                this.activity.loginMode = LoginReporter.registerBaseType;
                this.activity.checkTask.startTask();
            } else {
                // Failure changes no stored state.
                DebugLogger.getInstance().log("jalvedex_mainface", "login is fail!");
            }

        }

        @Override
        public void onTaskMessage(Message msg) {

        }
    }
