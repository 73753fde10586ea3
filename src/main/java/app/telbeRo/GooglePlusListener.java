/*
 * Receives GooglePlusClient events and supplies the Activity context its client is built with.
 */
package app.telbeRo;

import android.content.Context;

public interface GooglePlusListener {
	public void onGooglePlusEvent(int event, String msg);

	Context getActivityContext();
	
}
