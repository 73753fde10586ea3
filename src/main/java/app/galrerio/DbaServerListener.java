/*
 * Click handler that starts lunqiBDServerNew from the DbaActivity with a plain startActivity, so
 * no result comes back to the caller.
 */
package app.galrerio;

import an1.galrerio.usernamedba.lunqiBDServerNew;

import android.content.Intent;
import android.view.View;

class DbaServerListener implements View.OnClickListener
{
    final DbaActivity activity;

    DbaServerListener(DbaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(this.activity, lunqiBDServerNew.class);
        this.activity.startActivity(intent);
    }
}
