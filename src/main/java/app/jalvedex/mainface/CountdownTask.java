/*
 * Counts down once per timer tick and posts each remaining value for display; once the count drops
 * below zero, it asks for dismissal and cancels itself.
 */
package app.jalvedex.mainface;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final TimedPopupWindow owner;
	int remaining = 2;
	CountdownTask(TimedPopupWindow owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		remaining -= 1;
		// Starting from 2, the first two ticks post "1" and "0", and the third tick dismisses.
		if (remaining < 0) {
			owner.sendPopupMessage(0);
			cancel();
		} else {
			owner.handler.obtainMessage(2, 
					String.valueOf(remaining)).sendToTarget();
		}
	}
}
