/*
 * For a logged-in user, chooses between a notice and the payment screen. With Lpoint 50 and 80
 * available, the notice dialog shows in state 2,2 with the more-points text. With Lpoint 100 and
 * 80 available, AccountManager starts the main activity.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;

import android.view.View;

class PayClickListener implements View.OnClickListener {
        final jalvedex_mainface activity;

        PayClickListener(jalvedex_mainface act) {
            this.activity = act;
        }

        @Override
        public void onClick(View v) {
            if (this.activity.ensureLoggedIn() ) {
                if (SessionStore.getInstance().getLpoint() <= SessionStore.getInstance().getAvailablePoint()) {
                    this.activity.getNoticeDialog().sendState
                            (2, 2, this.activity.getResources().getString(R.string.jalvedex_morelpoint));
                } else if (SessionStore.getInstance().getLpoint() > SessionStore.getInstance().getAvailablePoint()) {
                    new AccountManager().startMainActivity(this.activity);
                }
            }
        }
    }
