/*
 * A Facebook callback that holds the main face and ignores every event it receives.
 */
package app.jalvedex.mainface;

import an1.uiface.use.FacebookCallback;

class IdleCallback implements FacebookCallback {
	final jalvedex_mainface mainFace;

	IdleCallback(jalvedex_mainface mainFace) {
		this.mainFace = mainFace;
	}

	@Override
	public void onEvent(int eventCode, String message, Object data) {
	}
}
