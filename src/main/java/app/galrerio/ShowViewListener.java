/*
 * Click handler that sets newViewMainLoginActivity's user list view to VISIBLE and changes nothing
 * else, doing nothing when that view is absent.
 */
package app.galrerio;

import android.view.View;

class ShowViewListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    ShowViewListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // userListView may be absent.
        if (activity.userListView != null) {
            activity.userListView.setVisibility(View.VISIBLE);
        }
    }
}
