/*
 * Forwards a callback event to the main activity: the event's object is stored as the activity's
 * event TextView, then the description is posted as message 5.
 */
package an1.example.testfacec;

import android.widget.TextView;

import an1.uiface.use.FacebookCallback;

class FacebookEventListener implements FacebookCallback
{
	final MainFaceActivity activity;

	FacebookEventListener(MainFaceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onEvent(int iCode, String cvDesc, Object object) 
	{
		activity.eventTextView = (TextView)object;
		activity.handler.obtainMessage(5, cvDesc).sendToTarget();
	}
}
