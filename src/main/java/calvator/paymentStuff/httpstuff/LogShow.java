package calvator.paymentStuff.httpstuff;

import android.util.Log;

/**
 * 日志输出
 */
public class LogShow {

	private static LogShow mykind = null;

	public static LogShow mykind() {
		if (mykind == null) {
			mykind = new LogShow();
		}
		return mykind;
	}

	public void loginfo(String tag, String msg) {
		Log.i(tag, msg);
	}
}
