/*
 * Handles the on-screen back image of the change-password screen by passing code 1003 and no
 * message to LoginHelper.finishWithMessage for that activity.
 */
package an1.galrerio.usernamedba;

import an1.galrerio.helper.LoginHelper;

import android.view.View;

class ModifyPwdBackListener implements View.OnClickListener {
    final ModifyPwdActivity activity;

    ModifyPwdBackListener(ModifyPwdActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        LoginHelper.finishWithMessage(activity, 1003, null);
    }
}
