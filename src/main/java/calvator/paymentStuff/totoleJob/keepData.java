/*
 * Keeps one Context for the library in a lazily created instance. Until setContext runs,
 * getContext returns null.
 */
package calvator.paymentStuff.totoleJob;

import android.content.Context;

/**
 * 保存当前的 context, 由调用本库的应用设置
 */
public class keepData {

	private static keepData mykind = null;

	private Context context;

	public static keepData getMyKind() {
		if (mykind == null) {
			mykind = new keepData();
		}
		return mykind;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
