/*
 * Lets a tap on the loading overlay of the customer-service page dismiss it: the overlay is hidden
 * only if currently visible, otherwise nothing happens.
 */
package an1.galrerio.usernamedba;

import android.view.View;

class ServerLoadingListener implements View.OnClickListener {
    final lunqiBDServerNew activity;

    ServerLoadingListener(lunqiBDServerNew act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        if (activity.loadingView.getVisibility() == View.VISIBLE) {
            activity.loadingView.setVisibility(View.GONE);
        }
    }
}
