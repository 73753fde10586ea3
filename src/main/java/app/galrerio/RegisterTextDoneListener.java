package app.galrerio;

import android.view.View;

class RegisterTextDoneListener implements View.OnClickListener {
    final RegisterTextActivity activity;

    RegisterTextDoneListener(RegisterTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Finishing needs no result; the opener used plain startActivity.
        activity.finish();
    }
}
