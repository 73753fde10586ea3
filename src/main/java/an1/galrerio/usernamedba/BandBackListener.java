/*
 * Closes the band-registration screen when its back image is tapped, by finishing the activity
 * passed in at construction.
 */
package an1.galrerio.usernamedba;

import android.view.View;

class BandBackListener implements View.OnClickListener {
    final NotRegisterBandActivity activity;

    BandBackListener(NotRegisterBandActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
