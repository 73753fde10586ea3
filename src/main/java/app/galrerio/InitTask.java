/*
 * Runs initSavedAccounts on a background thread and then initViews on the UI thread, so the views
 * are built only after saved accounts are initialized; the result is always null and is ignored.
 */
package app.galrerio;

import android.os.AsyncTask;

class InitTask extends AsyncTask {
    final newViewMainLoginActivity owner;

    InitTask(newViewMainLoginActivity owner) {
        this.owner = owner;
    }

    protected Integer doInit(Integer... params) {
        owner.initSavedAccounts();
        return null;
    }

    protected void onInitResult(Integer result) {
        owner.initViews();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return doInit((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onInitResult((Integer) result);
    }
}
