package app.galrerio;

import android.view.View;

class BandDismissListener implements View.OnClickListener
{
    final BandActivity activity;

    BandDismissListener(BandActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The panel keeps its layout space while hidden.
        this.activity.bindPanel.setVisibility(View.INVISIBLE);
    }
}
