/*
 * Dialog button handler that closes the dialog and then opens the owner's error web page.
 */
package an1.loginreg_new;

import android.content.DialogInterface;

final class PayConfirmDialogListener implements DialogInterface.OnClickListener {

    final payActivityForNet owner;

    PayConfirmDialogListener(payActivityForNet payActivityForNet) {
        owner = payActivityForNet;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.openErrorWeb();
    }
}
