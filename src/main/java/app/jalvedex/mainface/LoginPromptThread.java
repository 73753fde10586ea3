/*
 * Runs CheckLoginTask.showLoginRequired on its own thread when no session is stored; the two log
 * lines bracket that call.
 */
package app.jalvedex.mainface;

import an1.zt.totalset.DebugLogger;

class LoginPromptThread extends Thread {
        final CheckLoginTask checker;

        LoginPromptThread(CheckLoginTask task) {
            this.checker = task;
        }

        @Override
        public void run() {
                DebugLogger.getInstance().log("jalvedex_mainface", "lpcheck sleep 111 !");
                this.checker.showLoginRequired();
                DebugLogger.getInstance().log("jalvedex_mainface", "lpcheck sleep 222 !");
        }
    }
