package app.galrerio;

import android.view.View;

class RegisterTextDoneListener implements View.OnClickListener {
    final RegisterTextActivity activity;

    RegisterTextDoneListener(RegisterTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same effect as the back and close buttons: only finish().
        activity.finish();
    }
}
