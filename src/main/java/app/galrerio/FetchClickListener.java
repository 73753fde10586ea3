/*
 * Click handler that runs a new FetchTask owned by this listener, so the task reaches
 * MainActivitybff through owner.activity.
 */
package app.galrerio;

import android.view.View;

class FetchClickListener implements View.OnClickListener {
    final MainActivitybff activity;

    FetchClickListener(MainActivitybff activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new FetchTask(this).execute(new String[]{""});
    }
}
