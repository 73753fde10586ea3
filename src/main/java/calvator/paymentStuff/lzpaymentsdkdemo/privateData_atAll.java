/*
 * Holds data shared by the whole payment flow in one lazily created instance. getOrientationId
 * reads the Context stored in keepData, so setContext must run before it.
 */
package calvator.paymentStuff.lzpaymentsdkdemo;

import android.content.res.Configuration;

import calvator.paymentStuff.totoleJob.keepData;

/**
 * 整个支付流程共用的数据
 */
public class privateData_atAll {

	private static privateData_atAll mykind = null;

	public static privateData_atAll getMyKind() {
		if (mykind == null) {
			mykind = new privateData_atAll();
		}
		return mykind;
	}

	/**
	 * @return 800 竖屏, 801 横屏
	 */
	public int getOrientationId() {
		// Only landscape gives 801; portrait, square or undefined orientation all give 800.
		return keepData.getMyKind().getContext().getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE ? 801 : 800;
	}
}
