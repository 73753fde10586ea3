/*
 * Click handler that starts DbaActivity from MainActivitybff with a plain startActivity call, so
 * no request code is used and no result comes back.
 */
package app.galrerio;

import android.content.Intent;
import android.view.View;

class DbaClickListener implements View.OnClickListener {
    final MainActivitybff activity;

    DbaClickListener(MainActivitybff activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DbaActivity.class);
        activity.startActivity(intent);
    }
}
