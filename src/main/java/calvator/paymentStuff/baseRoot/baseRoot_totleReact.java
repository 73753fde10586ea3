package calvator.paymentStuff.baseRoot;

import android.view.View;

import an1.zt.totalset.DebugLogger;

/**
 * 各个页面控件的点击响应
 */
public class baseRoot_totleReact {

	/**
	 * nextRoot 底部按钮的点击, 动作由控件的 tag 给出
	 * @param v 底部按钮
	 */
	public void nextRoot_bottomButtonClick(View v) {
		String clickType = (String) v.getTag();
		DebugLogger.getInstance().log("nextRoot_bottomButtonClick", "clickType = " + clickType);
	}
}
