/*
 * Dialog button handler for xinViewActivity. It sets pending operation 100 on the activity's
 * third-party login helper first, so the value is in place before signIn runs.
 */
package app.galrerio;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
    final xinViewActivity activity;

    DialogConfirmListener(xinViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Retry: signs in to Google+ again.
        activity.thirdPartyLogin.setPendingOperation(100);
        activity.thirdPartyLogin.signIn();
    }
}
