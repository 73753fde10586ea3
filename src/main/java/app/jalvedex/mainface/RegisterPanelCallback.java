package app.jalvedex.mainface;

import an1.uiface.use.FacebookCallback;
import an1.zt.totalset.DebugLogger;

/**
 * Listener for the register panel. cmd 0 registers and cmd 1 returns to the login panel.
 */
class RegisterPanelCallback implements FacebookCallback {  //註冊窗口回調函數
        final jalvedex_mainface activity;

        RegisterPanelCallback(jalvedex_mainface act) {
            this.activity = act;
        }

        @Override
        public void onEvent(int cmd, String data, Object obj) {
            switch (cmd) {
                case 0: {
                    DebugLogger.getInstance().log("jalvedex_mainface", "execute");
                    // Uses the same "account,password" format as LoginPanelCallback. A value without a
                    // comma throws.
                    String[] result = data.split(",");
                    this.activity.account = result[0];
                    this.activity.password = result[1];
                    this.activity.registerTask.startTask();
                    DebugLogger.getInstance().log("jalvedex_mainface","execute"+this.activity.account);
                    break;
                }
                case 1: { // 跳转回登录的页面
                    // Reopens the login panel in state 1.
                    activity.getLoginPanel().requestPopupState(activity.mainView, 1);
                    break;
                }

            }
            ;

        }
    }
