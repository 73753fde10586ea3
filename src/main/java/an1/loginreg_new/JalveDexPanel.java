/*
 * Wires up the pay/exchange panel inside a view handed in by its owner. bindViews first attaches
 * one small listener object per button, and each listener calls dispatchClick with a fixed code: 0
 * exchange, 1 pay now, 2 more info, 3 bili link, 4 title, 5 service, 6 try pay. It then rounds
 * backgrounds and scales fonts. A click reaches the BaseView listener only if one is set at click
 * time. The bili and title buttons start enabled, while enableButtons and disableButtons switch
 * the other five together; both of those need bindViews to have run first.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;
import app.jalvedex.mainface.SessionStore;
import calvator.paymentStuff.totoleJob.facesizedeal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class JalveDexPanel extends BaseView {
	
	/**
	 * Set by bindButtons; enableButtons and disableButtons dereference it, so they require
	 * bindViews to have run.
	 */
	ImageButton exchangeButton =null;
	/**
	 * Set by bindTryPayButton; setTryPayText checks it for null, so text sent before binding is
	 * dropped.
	 */
	TextView tryPayButton =null;
	public JalveDexPanel(Context context, View view) {
		super(context, view);
		
		
	}

	/**
	 * Relays a click code and optional value to the BaseView listener, ignoring the event when no
	 * listener is set; package-private so the listener classes can call it.
	 */
	final void dispatchClick(int type, String value, View viewFrom){
		if (getListener()!= null) {
			getListener().onEvent(type, value, viewFrom);
		}
	}
	
	/**
	 * Restyles the view's existing background, which must be a GradientDrawable or the cast
	 * throws. Radius and stroke are multiplied by facesizedeal's getDtr factor; e.g. at a factor
	 * of 1.5, radius 20 gives 30 px corners and stroke 6 gives 9 px after truncation to int.
	 */
	private void roundBackground(View view, int radius, int strokeWidth, int strokeColorValue,boolean isALL)
	{
		GradientDrawable bgDrawable =  (GradientDrawable)view.getBackground();
		final float rd = radius * facesizedeal.getmykind().getDtr();
		// only the bottom corners are rounded unless isALL is set
		if (!isALL) {
			// The array holds x/y pairs for top-left, top-right, bottom-right and bottom-left, so
			// the four leading zeros keep the top corners square.
			bgDrawable.setCornerRadii(new float[]{0,0,0,0, rd, rd, rd, rd});
		}else {
			bgDrawable.setCornerRadius(rd);
		}
		int stw = (int) (strokeWidth*facesizedeal.getmykind().getDtr());
		bgDrawable.setStroke(stw, strokeColorValue);
		view.setBackgroundDrawable(bgDrawable);
	}

	private void applyFont(TextView view)
	{
		facesizedeal.getmykind().setTextSize(view);
	}

	private void bindButtons(View rootView){//绑定按钮到视图
		

		exchangeButton = ((ImageButton)rootView.findViewById(R.id.an1_lpchang_duihuannow));
		exchangeButton.setOnClickListener(new ExchangeClickListener(this));
		exchangeButton.setImageResource(R.drawable.an1_lp_changeright);
		exchangeButton.setEnabled(false);

		bindTryPayButton(rootView);

		View payNowView = rootView.findViewById(R.id.an1_lpchang_paynow);
		payNowView.setOnClickListener(new PayClickListener(this));
		payNowView.setEnabled(false);
		
		View webView = rootView.findViewById(R.id.an1_lpchang_webmoremsg);
		webView.setOnClickListener(new MoreMsgClickListener(this));
		webView.setEnabled(false);
		
		// webView is reused as a plain View holder for the remaining controls; only the bili link
		// and title button start enabled.
		webView = rootView.findViewById(R.id.an1_lpchang_webbili);
		webView.setOnClickListener(new BiliClickListener(this));
		webView.setEnabled(true);

		webView = rootView.findViewById(R.id.an1_mytitlebut);
		webView.setOnClickListener(new TitleClickListener(this));
		webView.setEnabled(true);

		webView = rootView.findViewById(R.id.an1_mytitlebut_service);
		webView.setOnClickListener(new ServiceClickListener(this));
		webView.setEnabled(false);
	}
	
	/**
	 * Rounds three backgrounds: the message header on its bottom corners only, at radius 20, and
	 * the message area and try-pay button on all corners, at radius 10. It then scales the text
	 * size of eight text views through facesizedeal.
	 */
	private void styleViews(View rootView) {
		View msgTextBgView = rootView.findViewById(R.id.an1_lpchang_msgtext_bg);
		roundBackground(msgTextBgView, 20, 6, Color.parseColor("#18bbf6"),false);
		msgTextBgView = rootView.findViewById(R.id.an1_lpchang_msgarea_bg);
		roundBackground(msgTextBgView, 10, 6, Color.parseColor("#ffffff"),true);
		msgTextBgView = rootView.findViewById(R.id.an1_lpchang_trypaybut);
		roundBackground(msgTextBgView, 10, 6, Color.parseColor("#ffffff"),true);

		TextView textView = (TextView)rootView.findViewById(R.id.an1_lpchang_msgtext);
		applyFont(textView);
		textView = (TextView)rootView.findViewById(R.id.an1_lpchang_msgyuer);
		applyFont(textView);
		textView = (TextView)rootView.findViewById(R.id.an1_lpchang_lpservicetile);
		applyFont(textView);
		textView = (TextView)rootView.findViewById(R.id.an1_lpchang_lpservicemsg);
		applyFont(textView);
		textView = (TextView)rootView.findViewById(R.id.an1_lpchang_titlemsg);
		applyFont(textView);
		
		textView  = (TextView)rootView.findViewById(R.id.an1_lpchang_msgtext_title);
		applyFont(textView);
		textView = (TextView)rootView.findViewById(R.id.an1_lpchang_msgyuer_title);
		applyFont(textView);

		textView = (TextView)rootView.findViewById(R.id.an1_lpchang_trypaybut);
		applyFont(textView);

	}

	private void bindTryPayButton(View rootView){
		tryPayButton = (TextView) rootView.findViewById(R.id.an1_lpchang_trypaybut);
		tryPayButton.setOnClickListener(new TryPayClickListener(this));
		tryPayButton.setEnabled(false);
	}

	public void initViews(){
		bindViews(getView());
	}

	/**
	 * action 0 sets the service title, 1 sets the service message, and any other value changes
	 * nothing.
	 */
	public void setServiceText(int action, String msg){
		switch (action) {
		case 0:
			((TextView)(getView().findViewById(R.id.an1_lpchang_lpservicetile))).setText(msg);
			break;
		case 1:
			((TextView)(getView().findViewById(R.id.an1_lpchang_lpservicemsg))).setText(msg);
		default:
			break;
		}
	}

	public void bindViews(View rootView)
	{
		bindButtons(rootView);
		styleViews(rootView);
		
	}

	public void setTitle(String msg){//设置顶部菜单栏的文本
		((TextView)getView().findViewById(R.id.an1_lpchang_titlemsg)).setText(msg);
	}
	public void updateBalance(){//更新数据显示，从单例获取
		String strText = SessionStore.getInstance().getUsername();
		String yue = SessionStore.getInstance().getAvailablePoint()+"";
		
		((TextView)(getView().findViewById(R.id.an1_lpchang_msgtext))).setText(strText);
		((TextView)(getView().findViewById(R.id.an1_lpchang_msgyuer))).setText(yue);
	}

	public void setTryPayText(String msg){
		if (tryPayButton != null) {
			tryPayButton.setText(msg);
		}
	}

	/**
	 * Enables the five controls that bindButtons leaves disabled; the bili and title buttons are
	 * not touched.
	 */
	public void enableButtons(){
		exchangeButton.setEnabled(true);
		tryPayButton.setEnabled(true);
		View view = getView().findViewById(R.id.an1_lpchang_paynow);
		view.setEnabled(true);
		view = getView().findViewById(R.id.an1_lpchang_webmoremsg);
		view.setEnabled(true);

		view = getView().findViewById(R.id.an1_mytitlebut_service);
		view.setEnabled(true);
	}

	/**
	 * Mirror of enableButtons. The activity posts message 7 with arg1 0 before an exchange, so the
	 * disabled views deliver no clicks until message 7 with arg1 1 arrives.
	 */
	public void disableButtons(){
		exchangeButton.setEnabled(false);
		tryPayButton.setEnabled(false);
		View view = getView().findViewById(R.id.an1_lpchang_paynow);
		view.setEnabled(false);
		view = getView().findViewById(R.id.an1_lpchang_webmoremsg);
		view.setEnabled(false);

		view = getView().findViewById(R.id.an1_mytitlebut_service);
		view.setEnabled(false);
	}
}
