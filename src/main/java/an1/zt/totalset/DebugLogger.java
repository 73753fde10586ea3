/*
 * Lazily created shared logger writing debug-level messages; String.valueOf turns a null message
 * into "null".
 */
package an1.zt.totalset;

import android.util.Log;

public class DebugLogger {
	private static DebugLogger instance = null;

	public static DebugLogger getInstance() {
		if (instance == null) {
			instance = new DebugLogger();
		}
		return instance;
	}

	public void log(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
