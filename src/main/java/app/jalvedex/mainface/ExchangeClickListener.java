/*
 * Starts the point exchange when the user is logged in and Lpoint is not -1. With Lpoint 50 and 80
 * points available, the task starts and the button is disabled against a second tap. With Lpoint
 * 100 against 80, the notice dialog shows the not-enough-points text instead.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {
        final jalvedex_mainface activity;

        ExchangeClickListener(jalvedex_mainface act) {
            this.activity = act;
        }

        @Override
        public void onClick(View v) {
            if (this.activity.ensureLoggedIn() && SessionStore.getInstance().getLpoint() != -1) {
                if (SessionStore.getInstance().getLpoint() <= SessionStore.getInstance().getAvailablePoint()) {
                    this.activity.exchangeTask.startTask();
                    v.setEnabled(false);
                } else if(SessionStore.getInstance().getLpoint() > SessionStore.getInstance().getAvailablePoint()) {
                    this.activity.getNoticeDialog().sendState
                            (2, 1, this.activity.getResources().getString(R.string.jalvedex_lesslpoint));
                }
            }

        }
    }
