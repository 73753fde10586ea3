package app.jalvedex.mainface;

import an1.uiface.use.FacebookCallback;

/**
 * Facebook login listener. For cmd 0, data is the access token; it is stored for
 * AccessTokenLoginTask to read. Other cmds are ignored.
 */
class AccessTokenCallback implements FacebookCallback {
        final jalvedex_mainface owner;
        String accessToken;

        AccessTokenCallback(jalvedex_mainface act) {
            this.owner = act;
            this.accessToken = null;
        }

        @Override
        public void onEvent(int cmd, String data, Object obj) {
            switch (cmd) {
                case 0:
                    this.accessToken = data;
                    new AccessTokenLoginTask(this,owner,this.owner.mainView).startTask();
                    break;
            }

        }
    }
