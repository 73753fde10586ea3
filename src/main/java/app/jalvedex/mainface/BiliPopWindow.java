/*
 * Shows and hides a popup centred on the activity's decor view. Callers ask for a state through
 * sendPopupState, and onMessage applies it from the handler's message. createView supplies the
 * layout and attachView records the anchor.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;

import an1.loginreg_new.MessageListener;
import an1.loginreg_new.WeakHandler;
import an1.uiface.use.FacebookCallback;
import an1.zt.totalset.DebugLogger;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The exchange-ratio notice. A tap anywhere closes it (BasePopupWindow's root).
 */
public class BiliPopWindow extends BasePopupWindow implements MessageListener
{
	View anchorView = null;
	FacebookCallback listener = null;
	private WeakHandler handler = new WeakHandler(this);

	public BiliPopWindow(Context context)
	{
		super(context);
	}
	@Override
	public View createView()
	{
		// The cast requires context to be an Activity.
		return ((Activity)context).getLayoutInflater().inflate(R.layout.lunqi_jalvedex_bilipopwin, null);
	}
	@Override
	public void attachView(View root)
	{
		// The anchor is the window's decor view, so the popup centres on the whole screen. It
		// stays null until attachView has run.
		anchorView = (new AccountManager()).getContentView(context);
	}
	public void setCallback(FacebookCallback listener)
	{
		this.listener = listener;
	}
	/**
	 * 0 hides, 1 shows; runs on the main looper whoever calls it.
	 */
	public void sendPopupState(int state)
	{
		// The state travels in arg1; what is always 0.
		handler.obtainMessage(0, state, 0).sendToTarget();
	}
	@Override
	public void onMessage(Message msg)
	{
		PopupWindow popup = getPopupWindow();
		switch (msg.arg1)
		{
		case 0:
			// The isShowing checks make a repeated request for the current state do nothing.
			if (popup.isShowing())
			{
				DebugLogger.getInstance().log("popshow", "lpchangebilipopwin diss");
				popup.dismiss();
			}
			break;
		case 1:
			if (!popup.isShowing())
			{
				DebugLogger.getInstance().log("popshow", "lpchangebilipopwin show");
				popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
			}
			break;
		default:
			break;
		}
	}
}
