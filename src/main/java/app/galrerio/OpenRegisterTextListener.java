/*
 * Opens RegisterTextActivity from RegisterActivity with plain startActivity, so no result returns;
 * each of that screen's buttons only calls finish.
 */
package app.galrerio;

import android.content.Intent;
import android.view.View;

class OpenRegisterTextListener implements View.OnClickListener {
    final RegisterActivity activity;

    OpenRegisterTextListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RegisterTextActivity.class);
        activity.startActivity(intent);
    }
}
