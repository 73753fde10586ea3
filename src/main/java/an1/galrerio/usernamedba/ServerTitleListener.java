/*
 * Routes a tap on the title button of lunqiBDServerNew to its goBack, which hides the overlay and
 * finishes the activity.
 */
package an1.galrerio.usernamedba;

import android.view.View;

class ServerTitleListener implements View.OnClickListener {
    final lunqiBDServerNew activity;

    ServerTitleListener(lunqiBDServerNew act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
