/*
 * Dialog button handler that closes the dialog through cancel, which also fires any cancel
 * listener, and then dismiss; the held activity is not read.
 */
package app.galrerio;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final xinViewActivity activity;

    DialogDismissListener(xinViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        dialog.dismiss();
    }
}
