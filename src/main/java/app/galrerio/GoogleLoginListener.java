package app.galrerio;

import an1.example.testfacec.R;

import android.view.View;
import android.widget.Toast;

class GoogleLoginListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    GoogleLoginListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The sign-in ends in event 103; the loading text shows only while a connection is already
        // under way.
        activity.thirdPartyLogin.setPendingOperation(100);
        if (activity.thirdPartyLogin.signIn()) {
            String message = activity.getString(R.string.an1_dialog_loadword);
            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
