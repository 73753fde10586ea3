/*
 * Runs loadLoginData in the background. Back on the UI thread it calls autoLogin and then
 * getSavedCredentials on the activity's savedAccounts.
 */
package app.galrerio;

import android.os.AsyncTask;

class LoadTask extends AsyncTask {
    final newViewMainLoginActivity owner;

    LoadTask(newViewMainLoginActivity owner) {
        this.owner = owner;
    }

    protected Integer doLoad(Integer... params) {
        owner.loadLoginData();
        return 0;
    }

    protected void onLoadResult(Integer result) {
        // savedAccounts may still be null after loading, in which case the post-load step does
        // nothing.
        if (owner.savedAccounts != null) {
            owner.savedAccounts.autoLogin();
            owner.savedAccounts.getSavedCredentials();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return doLoad((Integer[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoadResult((Integer) result);
    }
}
