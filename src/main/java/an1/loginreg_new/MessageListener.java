/*
 * Receives the messages WeakHandler delivers on the main thread.
 */
package an1.loginreg_new;

import android.os.Message;

public interface MessageListener {
	void onMessage(Message msg);
}
