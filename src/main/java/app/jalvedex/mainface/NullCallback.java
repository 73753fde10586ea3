/*
 * A Facebook callback that holds the main face; its onEvent does nothing with any event.
 */
package app.jalvedex.mainface;

import an1.uiface.use.FacebookCallback;

class NullCallback implements FacebookCallback {
	final jalvedex_mainface mainFace;

	NullCallback(jalvedex_mainface mainFace) {
		this.mainFace = mainFace;
	}

	@Override
	public void onEvent(int eventCode, String message, Object data) {
	}
}
