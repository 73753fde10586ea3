/*
 * Click handler that hides newViewMainLoginActivity's popup view, without starting a login or
 * navigating anywhere.
 */
package app.galrerio;

import android.view.View;

class HideViewListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    HideViewListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hidden but still taking layout space.
        activity.popupView.setVisibility(View.INVISIBLE);
    }
}
