/*
 * Starts GetBackPwdActivity for a result with request code 20003, which differs from the 20000 and
 * 20002 codes the other login-screen listeners use.
 */
package app.galrerio;

import android.content.Intent;
import android.view.View;

class OpenGetBackPwdListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    OpenGetBackPwdListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GetBackPwdActivity.class);
        activity.startActivityForResult(intent, 20003);
    }
}
