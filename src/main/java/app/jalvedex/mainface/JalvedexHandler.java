package app.jalvedex.mainface;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs on the Looper of the thread that built it, so build it on the UI thread. Codes: 100
 * exchange button, 101 finish with 1000, 102 dialogs, 103 views and session check.
 */
class JalvedexHandler extends Handler {

	final WeakReference<jalvedex_mainface> ref;

	JalvedexHandler(jalvedex_mainface owner) {
		ref = new WeakReference(owner);
	}

	@Override
	public void handleMessage(Message msg) {
		jalvedex_mainface owner = ref.get();
		if (owner == null || owner.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 100:
			owner.updateExchangeButton(owner.exchangeButton);
			break;
		case 101:
			owner.finishWithResult(1000);
			break;
		case 102:
			owner.initDialogs();
			break;
		case 103:
			owner.bindViews(owner.mainView);
			break;
		}
	}
}
