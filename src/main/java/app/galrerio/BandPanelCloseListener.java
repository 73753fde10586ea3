/*
 * Click handler that clears the activity's panelOpen flag, refreshes the login state for the
 * Google login layout, then hides the bind panel.
 */
package app.galrerio;

import android.view.View;

class BandPanelCloseListener implements View.OnClickListener
{
    final BandActivity activity;

    BandPanelCloseListener(BandActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.panelOpen = false;
        this.activity.updateLoginState(this.activity.googleLoginLayout);
        this.activity.bindPanel.setVisibility(View.INVISIBLE);
    }
}
