/*
 * Shows a centered popup with a message and up to three action buttons, driven by messages.
 * sendState and sendText post to a WeakHandler built around this popup, and onMessage turns those
 * codes into handleState or showMessage calls. Each button dismisses the popup and reports its own
 * code (0, 1 or 2) to the FacebookCallback, so setListener must be called before any tap.
 * attachView keeps the inflated root as the anchor for showAtLocation.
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
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

public class JalveDexJumpPopup extends BasePopupWindow implements MessageListener
{
	View anchorView;
	FacebookCallback listener;
	
	TextView messageText;
	
	ImageButton payButton;
	ImageButton chaButton;
	ImageButton payBButton;
	
	public JalveDexJumpPopup(Context context)
	{
		super(context);
		anchorView = null;
		payButton = null;
		chaButton = null;
		payBButton = null;
		messageText = null;
		listener = null;
		getPopupWindow().setOnDismissListener(new JumpDismissListener(this));
	}
	/**
	 * Hides every button so that showMessage can then reveal only the set for the chosen state.
	 */
	void hideButtons()
	{
		payButton.setVisibility(View.GONE);
		chaButton.setVisibility(View.GONE);
		payBButton.setVisibility(View.GONE);
	}
	void bindViews(View root)
	{
		root.findViewById(R.id.lunqi_baidusdk_statictitle_img).setOnClickListener(new JumpTitleClickListener(this));
		root.findViewById(R.id.lunqi360_layout_pop_root).setOnClickListener(new JumpRootClickListener(this));
		
		messageText = (TextView)root.findViewById(R.id.an1_lpcjump_msgtext);
		payButton = (ImageButton)root.findViewById(R.id.an1_lpcjump_jptopay);
		chaButton = (ImageButton)root.findViewById(R.id.an1_lpcjump_jptocha);
		payBButton = (ImageButton)root.findViewById(R.id.an1_lpcjump_jptopayb);
		
		payButton.setOnClickListener(new JumpPayClickListener(this));
		chaButton.setOnClickListener(new JumpChaClickListener(this));
		payBButton.setOnClickListener(new JumpPayBClickListener(this));
	}
	@Override
	public View createView()
	{
		return ((Activity)context).getLayoutInflater().inflate(R.layout.lunqi_jalvedex_jumproot, null);
	}
	@Override
	public void attachView(View root)
	{
		anchorView = root;
		bindViews(root);
	}

	@Override
	public void onMessage(Message msg)
	{
		switch (msg.what)
		{
		case MessageType.SHOW_MESSAGE_TEXT:
			showMessage(msg.arg1, (String)msg.obj);
			break;
		// Code 1 is shown as a short toast. Neither sendState nor sendText sends it.
		case 1:
			Toast.makeText(context, (String)msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case MessageType.SHOW_HIDE_POPUP:
			handleState(msg.arg1, msg.arg2, (String)msg.obj);
			break;
		default:
			break;
		}
	}
	public void setListener(FacebookCallback listener)
	{
		this.listener = listener;
	}
	
	/**
	 * which picks the action: 0 dismisses the popup if it is showing, and 1 or 2 show it centered
	 * on anchorView if it is hidden. state selects the buttons as in showMessage. sendState passes
	 * its first argument as which and its second as state.
	 */
	private void handleState(int which, int state, String message)
	{
		PopupWindow popup = getPopupWindow();
		
		switch (which)
		{
		case 0:
			DebugLogger.getInstance().log("popshow", "lpchangejumppopwin diss");
			if (popup.isShowing())
			{
				popup.dismiss();
			}
			break;
		case 1:
			if (!popup.isShowing())
			{
				DebugLogger.getInstance().log("popshow", "lpchangejumppopwin show");
				System.gc();
				popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
			}
			// falls through
		case 2:
			// Only a hidden popup gets the new text and buttons. When control arrives from case 1,
			// the popup is already showing, so this block is skipped.
			if (!popup.isShowing())
			{
				showMessage(state, message);
				DebugLogger.getInstance().log("popshow", "lpchangejumppopwin show");
				System.gc();
				popup.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Sets the text first. Then state 0 shows only chaButton, 1 only payButton, and 2 chaButton
	 * with payBButton. Any other state changes the text and leaves the buttons as they were.
	 */
	private void showMessage(int state, String message)
	{
		messageText.setText(message);
		switch (state)
		{
		case 0:
			hideButtons();
			chaButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			hideButtons();
			payButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			hideButtons();
			chaButton.setVisibility(View.VISIBLE);
			payBButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	final void closePopup()
	{
		PopupWindow popup = getPopupWindow();
		if (popup.isShowing())
		{
			popup.dismiss();
		}
		DebugLogger.getInstance().log("mywonpopwin", "关闭弹窗");
	}
	
	/**
	 * Puts state in arg1 and action in arg2, so handleState reads state as which and action as the
	 * button set. For example, sendState(2, 1, text) shows the popup with text and payButton.
	 */
	public void sendState(int state, int action, String message)
	{
		Message.obtain(handler, MessageType.SHOW_HIDE_POPUP, state, action, message).sendToTarget();
	}
	public void sendText(int action, String text)
	{
		Message.obtain(handler, MessageType.SHOW_MESSAGE_TEXT, action, 0, text).sendToTarget();
	}
	private WeakHandler handler;
	{
		handler = new WeakHandler(this);
	}
	
	private interface MessageType
	{
		public static final short SHOW_MESSAGE_TEXT = 0;
		public static final short SHOW_HIDE_POPUP = 2;
	}
}
