// Stand-in for the Adobe AIR runtime's AndroidActivityWrapper (host program): keeps the listeners;
// the host tells it of activity results and state changes.
package com.adobe.air;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper {

	public enum ActivityState {
		STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
	}

	private static final AndroidActivityWrapper INSTANCE = new AndroidActivityWrapper();

	private final List<ActivityResultCallback> resultListeners = new ArrayList<ActivityResultCallback>();
	private final List<StateChangeCallback> stateListeners = new ArrayList<StateChangeCallback>();

	public static AndroidActivityWrapper GetAndroidActivityWrapper() {
		return INSTANCE;
	}

	public void addActivityResultListener(ActivityResultCallback callback) {
		resultListeners.add(callback);
	}

	public void removeActivityResultListener(ActivityResultCallback callback) {
		resultListeners.remove(callback);
	}

	public void addActivityStateChangeListner(StateChangeCallback callback) {
		stateListeners.add(callback);
	}

	public void removeActivityStateChangeListner(StateChangeCallback callback) {
		stateListeners.remove(callback);
	}

	/** Called by the host when its activity gets a result. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityResultCallback callback : new ArrayList<ActivityResultCallback>(resultListeners)) {
			callback.onActivityResult(requestCode, resultCode, data);
		}
	}

	/** Called by the host when its activity changes state. */
	public void onActivityStateChanged(ActivityState state) {
		for (StateChangeCallback callback : new ArrayList<StateChangeCallback>(stateListeners)) {
			callback.onActivityStateChanged(state);
		}
	}
}
