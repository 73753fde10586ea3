package app.galrerio;

import android.view.View;

class FacebookLoginListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    FacebookLoginListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The token comes back through the TokenCallback that xinViewActivity registers.
        activity.getController().login();
    }
}
