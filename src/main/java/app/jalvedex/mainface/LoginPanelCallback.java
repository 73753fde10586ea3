package app.jalvedex.mainface;

import an1.uiface.use.FacebookCallback;
import an1.zt.totalset.DebugLogger;

/**
 * Login panel listener. cmd 0 is a password login, 2 is a Facebook login and 1 switches to the
 * register panel.
 */
class LoginPanelCallback implements FacebookCallback {
        final jalvedex_mainface activity;

        LoginPanelCallback(jalvedex_mainface act) {
            this.activity = act;
        }

        @Override
        public void onEvent(int cmd, String data, Object obj) {
            switch (cmd) {
                case 0: {
                    DebugLogger.getInstance().log("jalvedex_mainface", "execute");
                    // data must be "account,password". Without a comma, result[1] throws
                    // ArrayIndexOutOfBoundsException.
                    String[] result = data.split(",");
                    activity.account = result[0];
                    activity.password = result[1];
                    /*登陆任务*/
                    activity.passLoginTask.startTask();

                    DebugLogger.getInstance().log("jalvedex_mainface", "execute" + activity.account);
                    break;
                }

                case 2: {
                    /*facebook登陆*/
                    activity.skipResume = true;
                    activity.fb.login();
                    break;
                }
                case 1: {
                    activity.getRegisterPanel().sendViewMessage(1, activity.mainView);
                    break;
                }
            }
            ;

        }
    }
