/*
 * Starts RegisterActivity for a result with request code 1000 from MainActivitybff; the login
 * screen opens the same activity with 20002.
 */
package app.galrerio;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {
    final MainActivitybff activity;

    RegisterClickListener(MainActivitybff activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent,1000);
    }
}
