/*
 * Builds the login, check, register and exchange tasks through initLoginTasks on a separate
 * thread.
 */
package app.jalvedex.mainface;

class InitThread extends Thread {
        final jalvedex_mainface activity;

        InitThread(jalvedex_mainface act) {
            this.activity = act;
        }

        @Override
        public void run() {
            this.activity.initLoginTasks();
        }
    }
