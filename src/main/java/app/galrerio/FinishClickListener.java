/*
 * Click handler that closes PlayDemoActivity by calling finish, setting no result code or data
 * first.
 */
package app.galrerio;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final PlayDemoActivity activity;

    FinishClickListener(PlayDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
