/*
 * Starts DbaActivity for a result with request code 20000, the same code OpenBandListener uses for
 * BandActivity.
 */
package app.galrerio;

import android.content.Intent;
import android.view.View;

class OpenDbaListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    OpenDbaListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, DbaActivity.class);
        activity.startActivityForResult(intent, 20000);
    }
}
