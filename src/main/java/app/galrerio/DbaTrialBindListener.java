/*
 * Click handler that asks the DbaActivity to select option 0 through selectOption.
 */
package app.galrerio;

import android.view.View;

class DbaTrialBindListener implements View.OnClickListener
{
    final DbaActivity activity;

    DbaTrialBindListener(DbaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.selectOption(0);
    }
}
