/*
 * Behaves like BandToastListener but is bound to xinViewActivity: it shows the loading-word string
 * as a short toast in the clicked view's context.
 */
package app.galrerio;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.Toast;

class XinViewToastListener implements View.OnClickListener {
    final xinViewActivity activity;

    XinViewToastListener(xinViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String message = activity.getString(R.string.an1_dialog_loadword);
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
