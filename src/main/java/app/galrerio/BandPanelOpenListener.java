/*
 * Click handler that sets the activity's panelOpen flag to true and then asks the activity to show
 * the panel for the Google login layout.
 */
package app.galrerio;

import android.view.View;

class BandPanelOpenListener implements View.OnClickListener
{
    final BandActivity activity;

    BandPanelOpenListener(BandActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.panelOpen = true;
        this.activity.showPanel(this.activity.googleLoginLayout);
    }
}
