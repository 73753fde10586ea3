package app.galrerio;

import android.view.View;

class RegisterTextBackListener implements View.OnClickListener {
    final RegisterTextActivity activity;

    RegisterTextBackListener(RegisterTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same effect as the close and done buttons: only finish().
        activity.finish();
    }
}
