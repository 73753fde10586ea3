/*
 * Click handler that closes RegisterTextActivity with finish and sets no result first.
 */
package app.galrerio;

import android.view.View;

class RegisterTextBackListener implements View.OnClickListener {
    final RegisterTextActivity activity;

    RegisterTextBackListener(RegisterTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
