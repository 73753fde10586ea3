package app.galrerio;

import android.view.View;

class ShowViewListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    ShowViewListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // userListView may be absent; 0 is View.VISIBLE.
        if (activity.userListView != null) {
            activity.userListView.setVisibility(0);
        }
    }
}
