package app.galrerio;

import an1.galrerio.helper.LoginHelper;

import android.view.View;

class RegisterCloseListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterCloseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishes with code 1002 and no payload, the same code CloseListener uses.
        LoginHelper.finishWithMessage(activity, 1002, null);
    }
}
