/*
 * Configures the controls of an already inflated payment entry screen from values the caller
 * supplies. Every method takes the root View, finds the child it needs by resource name through
 * getIdStuff, and then sets that child's visibility, text, hint, image, text sizes or click
 * handler. No fields are kept, so every call works only on the View it is given. The two input
 * fields are chosen by index in the getters and setters: 0 is the name field and 1 is the numbers
 * field. A bottom button click is passed to baseRoot_totleReact together with the button, whose
 * tag holds the caller's click type.
 */
package calvator.paymentStuff.nextRoot;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import calvator.paymentStuff.baseRoot.baseRoot_totleReact;
import calvator.paymentStuff.lzpaymentsdkdemo.privateData_atAll;
import calvator.paymentStuff.totoleJob.facesizedeal;
import calvator.paymentStuff.totoleJob.getIdStuff;
import calvator.paymentStuff.totoleJob.layoutStuff;

/**
 *
 * 根据布局文件，生成对应的界面逻辑
 *      <br>需要输入一些常用的数据内容，将其装入对应的控件中
 *
 */

public class nextRoot_controler {

	/**
	 * 设置布局文件中，两个输入框是否显示
	 *
	 * @param vi 根据布局文件生成的控件
	 * @param viewgroupType 布局类型，根据类型定义显示
	 */
	public void buildEditText(View vi, int viewgroupType) {
		layoutStuff layoutStuff=new layoutStuff();

		View viTemp = vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums"));
		// The numbers field goes to layoutStuff.dealMarginByTime with the fixed value 10700, the
		// same as the default case below. This happens before any visibility change and whatever
		// viewgroupType is passed.
		layoutStuff.dealMarginByTime(viTemp, facesizedeal.getmykind().getDtr(),
				10700, null);

		// Each case sets only the views it names. Unknown types change nothing.
		switch (viewgroupType) {
			case 10700://默认两个输入框
				vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextname")).setVisibility(
						View.VISIBLE);
				vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums")).setVisibility(
						View.VISIBLE);
				break;
			case 10701://只显示名称输入框
				vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextname")).setVisibility(
						View.VISIBLE);
				// INVISIBLE hides the field but keeps its layout space, so the other views do not
				// shift; setTipsWords uses GONE to drop the space instead.
				vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums")).setVisibility(
						View.INVISIBLE);
				break;
			case 10702://两个输入框都隐藏
				vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextname")).setVisibility(
						View.INVISIBLE);
				vi.findViewById(new getIdStuff().getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums")).setVisibility(
						View.INVISIBLE);
				break;

			default:
				break;
		}

	}

	/**设置上下两个label的显示和文字信息
	 * @param vi
	 * @param istop
	 * @param isBottom
	 * @param strtop
	 * @param strBottom
	 */
	public void setLabel(View vi, boolean istop, boolean isBottom,String strtop,String strBottom)
	{
		// The cast requires both label ids to resolve to TextView or a subclass of it.
		TextView viTemp =((TextView) vi.findViewById(new getIdStuff().getIdByName(
				vi.getContext(), "lzpay_nextroot_label_top")));
		viTemp.setVisibility(istop?View.VISIBLE:View.INVISIBLE);
		// Visibility is set whatever the text is. A null or empty string leaves the label's
		// existing text in place, so a label that is shown again displays what it had before.
		if (strtop!=null&&strtop.length()!=0) {
			viTemp.setText(strtop);
		}
		viTemp=((TextView) vi.findViewById(new getIdStuff().getIdByName(
				vi.getContext(), "lzpay_nextroot_label_bottom")));
		viTemp.setVisibility(isBottom?View.VISIBLE:View.INVISIBLE);
		if (strBottom!=null&&strBottom.length()!=0) {
			viTemp.setText(strBottom);
		}
	}

	/**设置logo图片
	 * @param vi
	 * @param resourceid
	 */
	public void setImageViewImg(View vi, int resourceid) {
		((ImageView) vi.findViewById(new getIdStuff().getIdByName(
				vi.getContext(), "lzpay_nextroot_logoimage")))
				.setImageResource(resourceid);
	}

    /**设置金额信息，dollar符号的大小为数字的 1/5
     * @param vi
     * @param m_moneynums
     */
    public void setMoneyValue(View vi, String m_moneynums){
        if (m_moneynums != null)//为空的时候不赋值
        {
            // The dollar sign is always prefixed, so the numbers are expected without it; for
            // example "12.5" becomes "$12.5", length 5.
            String strTemp = "$" + m_moneynums;

            TextView temp = ((TextView) vi.findViewById(new getIdStuff().getIdByName(
                    vi.getContext(), "lzpay_nextroot_moneyvalue")));
            // The base size comes from the current orientation id and the full string length
            // including "$". It is scaled to 90% and truncated to int, and AbsoluteSizeSpan reads
            // it as pixels.
            int hight = (int) (0.9 * facesizedeal.getmykind().getNumsTextViewSize(privateData_atAll.getMyKind().getOrientationId(),strTemp.length()));
            // Integer division makes the sign one fifth of the digit size: a height of 47 gives 9,
            // and any height below 5 gives 0.
            int hight_l = hight / 5;

            Spannable WordtoSpan = new SpannableString(strTemp);
            // The span 0..1 covers only the "$", and the next span 1..length covers the digits,
            // for example 1..5 for "$12.5".
            WordtoSpan.setSpan(new AbsoluteSizeSpan(hight_l), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            WordtoSpan.setSpan(new AbsoluteSizeSpan(hight), 1,
                    strTemp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            temp.setText(WordtoSpan);
        }
    }

	/**设置底部按钮
	 * @param vi
	 * @param clickType 点击后的动作
	 */
	public void setBottomButtonClick(View vi, String clickType) {
		View vitemp =vi.findViewById(new getIdStuff().getIdByName(
				vi.getContext(), "lzpay_nextroot_sendbutton"));
		// The click type travels on the button's tag, so the handler can read it from the clicked
		// view. Calling this again replaces both the tag and the listener.
		vitemp.setTag(clickType);
		vitemp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click creates a new baseRoot_totleReact and passes it the button itself, so
				// no reference to this controller is held.
				new baseRoot_totleReact().nextRoot_bottomButtonClick(v);
			}
		});
	}

	/**获取输入框中的内容
	 * @param vi
	 * @param whichone 0-name 1-nums
	 */
	public String getEditData(View vi, int whichone) {
		// Stays null for any index other than 0 or 1, so callers have to handle a null result.
		String temp = null;
		switch (whichone) {
			case 0:
				// The text is trimmed, so input made only of spaces returns an empty string, not
				// null.
				temp = ((EditText) vi
						.findViewById(new getIdStuff().getIdByName(
								vi.getContext(), "lzpay_nextroot_edittextname"))).getText().toString()
						.trim();
				break;
			case 1:
				temp = ((EditText) vi
						.findViewById(new getIdStuff().getIdByName(
								vi.getContext(), "lzpay_nextroot_edittextnums"))).getText().toString()
						.trim();
				break;
			default:
				break;
		}
		return temp;
	}

    /**
     * 设置编辑框的数据
     * @param vi
     * @param data
     */
    public void setEditData(View vi, String data){
        // This always writes the name field. Use setEditData(vi, whichone, str) to choose the field.
        EditText viTemp=  ((EditText) vi.findViewById(new getIdStuff().getIdByName(
                vi.getContext(), "lzpay_nextroot_edittextname")));
        viTemp.setText(data);
    }


	/**
	 * 设置输入框中的内容
	 *
	 * @param vi
	 * @param whichone 0-name 1-nums
	 * @param str
	 */
	public void setEditData(View vi, int whichone, String str) {
		switch (whichone) {
			case 0:
				((EditText) vi.findViewById(new getIdStuff().getIdByName(
						vi.getContext(), "lzpay_nextroot_edittextname"))).setText(str);
				break;
			case 1:
				((EditText) vi.findViewById(new getIdStuff().getIdByName(
						vi.getContext(), "lzpay_nextroot_edittextnums"))).setText(str);
				break;
			default:
				break;
		}
	}

	/**
	 * 设置输入框中hint内容
	 *
	 * @param vi
	 * @param whichone 0-name 1-nums
	 * @param str
	 */
	public void setEditDataHint(View vi, int whichone, String str) {

		switch (whichone) {
			case 0:
				// tx is declared here, but all cases of a switch share one scope, so case 1 can
				// reuse it after assigning it.
				EditText tx = ((EditText) vi
						.findViewById(new getIdStuff().getIdByName(
								vi.getContext(), "lzpay_nextroot_edittextname")));
				tx.setHint(str);
				break;
			case 1:
				tx = ((EditText) vi.findViewById(new getIdStuff()
						.getIdByName(vi.getContext(), "lzpay_nextroot_edittextnums")));
				tx.setHint(str);
				break;
			default:
				break;
		}
	}

	/**
	 * 设置按钮文字提示
	 *
	 * @param vi
	 * @param title
	 */
	public void setBottomButtonTitle(View vi, String title) {
		TextView vitemp = (TextView) vi.findViewById(new getIdStuff()
				.getIdByName(vi.getContext(), "lzpay_nextroot_sendbutton"));
		vitemp.setText(title);
	}

	/**
	 * 设置输入框上面的提示语
	 *
	 * @param vi          view
	 * @param visibility  显示状态
	 * @param showTipword 提示语
	 */
	public void setTipsTextView(View vi, int visibility, String showTipword) {
		TextView vitemp = (TextView) vi.findViewById(new getIdStuff()
				.getIdByName(vi.getContext(),
						"lzpay_nextroot_edittextlabel"));
		vitemp.setVisibility(visibility);
		// Text is written only when the label is being shown and the word is non-null. Hiding the
		// label leaves its old text in place.
		if (showTipword != null && visibility == View.VISIBLE) {
			vitemp.setText(showTipword);
		}
	}

	/**
	 * 设置追加的提示语
	 *
	 * @param vi           view
	 * @param showTipword  提示语
	 * @param t_othertypes 1-隐藏第二个输入框，显示提示信息 2-隐藏第三格，在第二格显示提示信息
	 */
	public void setTipsWords(View vi, String showTipword, int t_othertypes) {
		// There is no default, so any type other than 1 or 2 changes no views.
		switch (t_othertypes) {
			case 1:
				View vitempa = vi.findViewById(new getIdStuff().getIdByName(
						vi.getContext(), "lzpay_nextroot_edittextnums"));
				// GONE drops the numbers field from layout entirely; a later buildEditText call
				// sets it back to VISIBLE or INVISIBLE.
				vitempa.setVisibility(View.GONE);

				TextView vitemp = (TextView) vi.findViewById(new getIdStuff()
						.getIdByName(vi.getContext(),
								"lzpay_nextroot_edittextlabel_fortips"));
				vitemp.setVisibility(View.VISIBLE);
				// The label was just made visible, so the text is set whenever showTipword is
				// non-null; null keeps the previous text.
				if (showTipword != null && vitemp.getVisibility() == View.VISIBLE) {
					vitemp.setText(showTipword);
				}
				break;
			case 2:
				// Type 2 works on the second and third tips labels instead: it hides the third and
				// puts the text in the second. The numbers field is left as it is.
				vitempa = vi.findViewById(new getIdStuff().getIdByName(
						vi.getContext(), "lzpay_nextroot_edittextlabel_fortips_3"));
				vitempa.setVisibility(View.GONE);
				vitemp = (TextView) vi.findViewById(new getIdStuff().getIdByName(
						vi.getContext(), "lzpay_nextroot_edittextlabel_fortips_2"));
				vitemp.setVisibility(View.VISIBLE);
				if (showTipword != null && vitemp.getVisibility() == View.VISIBLE) {
					vitemp.setText(showTipword);
				}
				break;

		}
	}

}
