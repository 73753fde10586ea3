/*
 * Dialog button handler that closes the dialog before sending the owner into its login-required
 * flow.
 */
package an1.loginreg_new;

import android.content.DialogInterface;

final class PayCancelDialogListener implements DialogInterface.OnClickListener {

    final payActivityForNet owner;

    PayCancelDialogListener(payActivityForNet payActivityForNet) {
        owner = payActivityForNet;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.onLoginRequired();
    }
}
