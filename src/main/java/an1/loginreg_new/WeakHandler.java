/*
 * Main-looper Handler that passes each message it handles to the MessageListener given at
 * construction, so listeners run on the main thread.
 */
package an1.loginreg_new;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
	MessageListener listener;
	public WeakHandler(MessageListener parent) {
		super(Looper.getMainLooper());
		WeakReference<MessageListener> ref = new WeakReference<MessageListener>(parent);
		listener = ref.get();
	}
	
	@Override
	public void handleMessage(Message msg) {
		listener.onMessage(msg);
	}
	
}
