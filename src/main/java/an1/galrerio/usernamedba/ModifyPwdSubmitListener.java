package an1.galrerio.usernamedba;

import android.view.View;

class ModifyPwdSubmitListener implements View.OnClickListener {
    final ModifyPwdActivity activity;

    ModifyPwdSubmitListener(ModifyPwdActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        // Text is read here on the UI thread. ModifyPwdTask.changePassword reads the array by
        // index: username, old, new, confirm.
        String username = activity.usernameInput.getText().toString();
        String rawPassword = activity.rawPasswordInput.getText().toString();
        String newPassword = activity.newPasswordInput.getText().toString();
        String confirmPassword = activity.confirmPasswordInput.getText().toString();
        new ModifyPwdTask(this).execute(new String[]{username, rawPassword, newPassword, confirmPassword});
    }
}
