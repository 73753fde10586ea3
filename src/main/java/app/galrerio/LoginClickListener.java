/*
 * Reads MainActivitybff's username and password fields. Only when validateLoginInput accepts them
 * does it run a MainLoginTask, passing a two-element array with the username first.
 */
package app.galrerio;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final MainActivitybff activity;

    LoginClickListener(MainActivitybff activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String username = activity.usernameField.getText().toString();
        String password = activity.passwordField.getText().toString();
        if (activity.validateLoginInput(view.getContext(), username, password)) {
            new MainLoginTask(this).execute(new String[]{username, password});
        }
    }
}
