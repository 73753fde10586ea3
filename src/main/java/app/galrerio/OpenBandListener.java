/*
 * Opens BandActivity for a result with request code 20000 and a bundle holding bandType 0, then
 * hides the popup.
 */
package app.galrerio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenBandListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    OpenBandListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("bandType", 0);
        Intent intent = new Intent(activity, BandActivity.class);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 20000);
        activity.popupView.setVisibility(View.INVISIBLE);
    }
}
