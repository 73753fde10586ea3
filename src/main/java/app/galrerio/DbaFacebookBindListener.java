/*
 * Opens the bind screen with bandType 1 under request 20000; DbaActivity passes a 1025 result on
 * and closes.
 */
package app.galrerio;

import android.view.View;

class DbaFacebookBindListener implements View.OnClickListener
{
    final DbaActivity activity;

    DbaFacebookBindListener(DbaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Index 1. The sibling listeners pass 0 and 2.
        this.activity.selectOption(1);
    }
}
