/*
 * Collects registration input from RegisterActivity and hands it to RegisterSubmitTask, but only
 * when the terms checkbox is ticked. Otherwise it shows a fixed toast and starts nothing.
 */
package app.galrerio;

import android.view.View;
import android.widget.Toast;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.infoCheckBox.isChecked()) {
            Toast.makeText(view.getContext(), "請先閱讀《會員條款及管理規章》", Toast.LENGTH_SHORT).show();
        } else {
            String username = activity.usernameField.getText().toString();
            String password = activity.passwordField.getText().toString();
            String password2 = activity.password2Field.getText().toString();
            String email = activity.emailField.getText().toString();
            // The task reads username, password, confirmation and email by index 0 to 3, so this
            // order must be kept; field validation happens in the task, not here.
            new RegisterSubmitTask(this).execute(new String[]{username, password, password2, email});
        }
    }
}
