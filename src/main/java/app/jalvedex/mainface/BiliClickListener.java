/*
 * On click, opens the Bili dialog in popup state 1 with no login check, creating the dialog on
 * first use.
 */
package app.jalvedex.mainface;

import android.view.View;

class BiliClickListener implements View.OnClickListener {
        final jalvedex_mainface activity;

        BiliClickListener(jalvedex_mainface act) {
            this.activity = act;
        }

        @Override
        public void onClick(View v) {
            this.activity.getBiliDialog().sendPopupState(1);
        }
    }
