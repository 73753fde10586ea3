/*
 * Click handler that opens ModifyPwdActivity for a result under request code 20001, so its reply
 * comes back to the DbaActivity's onActivityResult with that code.
 */
package app.galrerio;

import an1.galrerio.usernamedba.ModifyPwdActivity;

import android.content.Intent;
import android.view.View;

class DbaModifyPwdListener implements View.OnClickListener
{
    final DbaActivity activity;

    DbaModifyPwdListener(DbaActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(this.activity, ModifyPwdActivity.class);
        this.activity.startActivityForResult(intent, 20001);
    }
}
