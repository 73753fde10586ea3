/*
 * Starts the bind on click; BandActivity.startBind picks the trial, Facebook or Google path from
 * its bandType.
 */
package app.galrerio;

import android.view.View;

class BandSubmitListener implements View.OnClickListener
{
    final BandActivity activity;

    BandSubmitListener(BandActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.startBind();
    }
}
