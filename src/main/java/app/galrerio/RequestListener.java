package app.galrerio;

import android.view.View;

class RequestListener implements View.OnClickListener {
    final newViewMainLoginActivity activity;

    RequestListener(newViewMainLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Result code 1002 with null data, same as AgreementDialogListener.
        activity.finishWithResult(1002, null);
    }
}
