package app.galrerio;

import android.view.View;

class ShowMenuListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    ShowMenuListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // getMenu() is used without a null check, so it must return a menu.
        activity.getController().login();
    }
}
