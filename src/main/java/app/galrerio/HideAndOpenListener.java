package app.galrerio;

import an1.galrerio.helper.LoginController;

import android.view.View;

class HideAndOpenListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    HideAndOpenListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new controller is built per click; auto-login starts before the popup is hidden.
        new LoginController(activity, activity.loadView).autoLogin();
        activity.popupView.setVisibility(View.INVISIBLE);
    }
}
