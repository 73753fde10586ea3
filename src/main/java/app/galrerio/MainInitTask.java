/*
 * Background task that calls startFacebookLogin on the activity off the UI thread, then calls
 * bindViews on completion. The Integer argument and result are ignored, and the result is always
 * null.
 */
package app.galrerio;

import android.os.AsyncTask;

class MainInitTask extends AsyncTask
{
    final MainActivitybff activity;

    MainInitTask(MainActivitybff activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return this.runInit((Integer [])params);
    }

    protected Integer runInit(Integer[] params)
    {
        this.activity.startFacebookLogin();
        return null;
    }

    @Override
    protected void onPostExecute(Object result)
    {
        this.onInitDone((Integer)result);
    }

    protected void onInitDone(Integer result)
    {
        this.activity.bindViews();
    }
}
