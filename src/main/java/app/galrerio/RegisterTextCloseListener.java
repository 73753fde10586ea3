/*
 * Click handler for RegisterTextActivity that behaves exactly like the back handler: it calls
 * finish and nothing else.
 */
package app.galrerio;

import android.view.View;

class RegisterTextCloseListener implements View.OnClickListener {
    final RegisterTextActivity activity;

    RegisterTextCloseListener(RegisterTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
