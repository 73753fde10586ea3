/*
 * Reads credentials from newViewMainLoginActivity and, if validateCredentials passes, starts an
 * AccountLoginView login that shows progress in the activity's loadView.
 */
package app.galrerio;

import an1.galrerio.helper.AccountLoginView;

import android.view.View;

class LoginSubmitListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    LoginSubmitListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String username = activity.usernameInput.getText().toString();
        String password = activity.passwordInput.getText().toString();

        if (activity.validateCredentials(view.getContext(), username, password)) {
            AccountLoginView starter = new AccountLoginView(activity, activity.loadView);
            // The remember flag is sent as the text "true" or "false". When the activity has no
            // checkbox it defaults to "true".
            String remember = (activity.singleCheckBox != null) ?
                String.valueOf(activity.singleCheckBox.isChecked()) : String.valueOf(true);
            starter.start(username, password, remember);
        }
    }
}
