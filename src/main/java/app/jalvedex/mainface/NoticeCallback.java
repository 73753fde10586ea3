/*
 * Routes notice events. Codes 0 and 2 both open the top-up screen, code 1 starts the owner's
 * exchange task, and other codes do nothing.
 */
package app.jalvedex.mainface;

import an1.uiface.use.FacebookCallback;

class NoticeCallback implements FacebookCallback {
	final jalvedex_mainface mainFace;

	NoticeCallback(jalvedex_mainface mainFace) {
		this.mainFace = mainFace;
	}

	@Override
	public void onEvent(int eventCode, String message, Object data) {
		switch (eventCode) {
		case 0:
		case 2:
			new AccountManager().startMainActivity(this.mainFace);
			break;
		case 1:
			this.mainFace.exchangeTask.startTask();
			break;
		default:
			break;
		}
	}
}
