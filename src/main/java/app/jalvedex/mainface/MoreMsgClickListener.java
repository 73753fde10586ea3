/*
 * Selects tab 1 of the web dialog only for a logged-in user; otherwise ensureLoggedIn has already
 * opened the login panel.
 */
package app.jalvedex.mainface;

import android.view.View;

class MoreMsgClickListener implements View.OnClickListener {
        final jalvedex_mainface activity;

        MoreMsgClickListener(jalvedex_mainface act) {
            this.activity = act;
        }

        @Override
        public void onClick(View v) {
            if(this.activity.ensureLoggedIn())
            this.activity.getWebDialog().selectTab(1);
        }
    }
