package app.galrerio;

import android.view.View;

class ShowMenuListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    ShowMenuListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The token comes back through the TokenCallback that xinViewActivity registers.
        activity.getController().login();
    }
}
