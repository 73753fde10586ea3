/*
 * Starts RegisterActivity for a result with request code 20002, whereas MainActivitybff opens the
 * same activity with code 1000.
 */
package app.galrerio;

import android.content.Intent;
import android.view.View;

class OpenRegisterListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    OpenRegisterListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, 20002);
    }
}
