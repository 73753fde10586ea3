// Stand-in for the Adobe AIR runtime's FREContext (host program): the host gives the context its
// activity and listens for the status events the extension dispatches.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

public abstract class FREContext {

	/** What the host listens with for status events. */
	public interface StatusEventListener {
		void onStatusEvent(String code, String level);
	}

	private Activity activity;
	private StatusEventListener listener;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** Called by the host: the activity the extension runs on. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/** Called by the host: who hears the status events. */
	public void setStatusEventListener(StatusEventListener listener) {
		this.listener = listener;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		if (listener != null) {
			listener.onStatusEvent(code, level);
		}
	}
}
