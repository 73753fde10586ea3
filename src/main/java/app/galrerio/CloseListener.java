package app.galrerio;

import android.view.View;

class CloseListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    CloseListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Result code 1002 with null data, same as RegisterCloseListener.
        activity.finishWithResult(1002, null);
    }
}
