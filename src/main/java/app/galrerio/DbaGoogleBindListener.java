/*
 * Opens the bind screen with bandType 2 under request 20000; DbaActivity passes a 1025 result on
 * and closes.
 */
package app.galrerio;

import android.view.View;

class DbaGoogleBindListener implements View.OnClickListener
{
    final DbaActivity activity;

    DbaGoogleBindListener(DbaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Index 2. The sibling listeners pass 0 and 1.
        this.activity.selectOption(2);
    }
}
