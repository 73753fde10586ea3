/*
 * Forwards a panel's finish event to jalvedex_mainface through its handler, so the activity reacts
 * on that handler's thread rather than inside the callback.
 */
package app.jalvedex.mainface;

import an1.uiface.use.FacebookCallback;

class FinishCallback implements FacebookCallback {
        final jalvedex_mainface activity;

        FinishCallback(jalvedex_mainface act) {
            this.activity = act;
        }

        @Override
        public void onEvent(int cmd, String data, Object obj) {
            switch (cmd) {
                case 0:
                    // cmd 0 posts 101 to the activity handler. Other cmds are ignored.
                    this.activity.handler.obtainMessage(101).sendToTarget();
                    break;
            }

        }
    }
