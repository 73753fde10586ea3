/*
 * Click handler that shows the an1_dialog_loadword string as a short toast, taking the context
 * from the clicked view.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.Toast;

final class PayLoadingClickListener implements View.OnClickListener {

    final payActivityForNet owner;

    PayLoadingClickListener(payActivityForNet payActivityForNet) {
        owner = payActivityForNet;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(v.getContext(), v.getContext().getText(R.string.an1_dialog_loadword), Toast.LENGTH_SHORT).show();
    }
}
