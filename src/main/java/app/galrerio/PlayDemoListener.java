/*
 * Delegates the click to the activity's playDemo, passing the clicked view's context rather than
 * the activity itself.
 */
package app.galrerio;

import android.view.View;

class PlayDemoListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    PlayDemoListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playDemo(view.getContext());
    }
}
