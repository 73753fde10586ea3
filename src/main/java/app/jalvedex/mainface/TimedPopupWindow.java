/*
 * A popup that counts down and then closes itself. Showing it through sendPopupMessage(1) starts a
 * timer; each second, CountdownTask updates the count and, after the count runs out, it requests
 * dismissal. When isDismissing is false, any dismissal stops the timer and sends event 0 to the
 * callback, so setCallback must run before then.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;
import an1.uiface.use.FacebookCallback;
import calvator.paymentStuff.totoleJob.facesizedeal;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Timer;

public class TimedPopupWindow extends BasePopupWindow {
	View contentView = null;
	boolean isDismissing = false;
	private
		FacebookCallback callback = null; 
	TextView countText = null;
	Handler handler = new TimedPopupHandler(this, Looper.getMainLooper());

	private Timer timer = null;
	/**
	 * The first tick comes after one second, then one tick each second. The null check keeps a
	 * second timer from starting while one is active.
	 */
	final void startTimer() {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new CountdownTask(this), 1000, 1000);
		}
	}
	final void sendCallback() {
		callback.onEvent(0, "", null);
	}
	/**
	 * Setting the field to null lets startTimer schedule a fresh countdown from 2 the next time.
	 */
	final void stopTimer() {
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
	}
	
	/**
	 * The window is built immediately, which runs createView and attachView before the constructor
	 * returns.
	 */
	public TimedPopupWindow(Context context) {
		super(context);
		getPopupWindow().setOnDismissListener(new TimedPopupDismissListener(this));
	}
	
	@Override
	public View createView(){
		return ((Activity)context).getLayoutInflater().inflate( R.layout.lunqi_jalvedex_outpopwin, null);
	}
	public void sendPopupMessage(int what){
		handler.obtainMessage(0, what, 0).sendToTarget();
	}
	public void setCallback(FacebookCallback callback) {
		this.callback = callback;
	}
	void setupViews(View rootView) {
		getPopupWindow().setAnimationStyle(R.style.PopupAnimation_noleave);	// 设置动画的样式
		contentView = new AccountManager().getContentView(context);
		countText = (TextView) rootView.findViewById(R.id.jalvedex_timecount);
		countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 
				facesizedeal.getmykind().txtsizefloat(countText.getTextSize()));
		// Shows 2 to match the starting count of CountdownTask.
		countText.setText(String.valueOf(2));
	}
	@Override
	public void attachView(View view) {
		setupViews(view);
	}
	
}
