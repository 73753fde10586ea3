package calvator.paymentStuff.totoleJob;

import android.view.View;
import android.view.ViewGroup;

/**
 * 控件边距的调整
 *      <br>type 10700 四个边距, 10702 左边距
 */
public class layoutStuff {

	/**
	 * 边距按倍数缩放
	 * @param vi 控件
	 * @param time 倍数
	 * @param type 边距类型
	 * @param ref 取其边距作为基准的控件, null 时为控件本身
	 */
	public void dealMarginByTime(View vi, float time, int type, View ref) {
		ViewGroup.MarginLayoutParams base = (ViewGroup.MarginLayoutParams) (ref == null ? vi : ref).getLayoutParams();
		setMargin(vi, type, (int) (base.leftMargin * time), (int) (base.topMargin * time),
				(int) (base.rightMargin * time), (int) (base.bottomMargin * time));
	}

	/**
	 * 边距增加 time * change
	 * @param vi 控件
	 * @param type 边距类型
	 * @param time 倍数
	 * @param change 变化值(px)
	 */
	public void dealMarginChangeByTime(View vi, int type, int time, int change) {
		ViewGroup.MarginLayoutParams base = (ViewGroup.MarginLayoutParams) vi.getLayoutParams();
		int move = time * change;
		setMargin(vi, type, base.leftMargin + move, base.topMargin + move,
				base.rightMargin + move, base.bottomMargin + move);
	}

	private void setMargin(View vi, int type, int left, int top, int right, int bottom) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vi.getLayoutParams();
		switch (type) {
			case 10700:
				params.setMargins(left, top, right, bottom);
				break;
			case 10702:
				params.leftMargin = left;
				break;
			default:
				break;
		}
		vi.setLayoutParams(params);
	}
}
