/*
 * When the timed popup is dismissed and the owner's isDismissing flag is false, this stops the
 * countdown timer and fires the owner's callback.
 */
package app.jalvedex.mainface;

import an1.zt.totalset.DebugLogger;

import android.widget.PopupWindow;

class TimedPopupDismissListener implements PopupWindow.OnDismissListener {
	
	final TimedPopupWindow owner;
	
	TimedPopupDismissListener(TimedPopupWindow owner) {
		this.owner = owner;
	}

	@Override
	public synchronized void onDismiss() {
		if (!owner.isDismissing) {
			owner.isDismissing = false;
			owner.stopTimer();
			owner.sendCallback();
			DebugLogger.getInstance().log("lpchangeoutpopwin", "dissmiss is OK!");
		}
	}
}
