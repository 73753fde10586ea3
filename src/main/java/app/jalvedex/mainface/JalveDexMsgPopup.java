package app.jalvedex.mainface;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;

import an1.uiface.use.FacebookCallback;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;

import org.apache.http.util.EncodingUtils;

public class JalveDexMsgPopup extends BasePopupWindow
{
	View anchorView;
	Button chaButton;
	Button payButton;
	WebView chaWebView;
	WebView payWebView;
	private FacebookCallback listener;

	public JalveDexMsgPopup(Context context)
	{
		super(context);
		anchorView = null;
		listener = null;
		payButton = null;
		chaButton = null;
		chaWebView = null;
		payWebView = null;
		getPopupWindow().setOnDismissListener(new MsgPopupDismissListener(this));
	}
	private void loadRecordsInto(WebView webView, int selected)
	{
		String params = buildRecordParams(selected);
		String url = "https://apps.gameportal.example/mobile/tradeRecord/getTradeRecord.jsp";
		webView.postUrl(url, EncodingUtils.getBytes(params, "base64"));
		webView.setWebViewClient(new PopupWebViewClient(this));
	}
	private String buildRecordParams(int selected)
	{
		String todo = selected == 1 ? "lpoint" : "gpoint";
		String params = (new StringBuilder("todo=")).append(todo).append("&gameCode=").append(AppConfig.gameCode).append("&SessionID_LP=").append(SessionStore.getInstance().getSessionIdFor(AppConfig.passport)).toString();
		// the session id is left out of the log
		DebugLogger.getInstance().log("lpchangemoremsgpopwin", (new StringBuilder("url = todo=")).append(todo).append("&gameCode=").append(AppConfig.gameCode).toString());
		return params;
	}
	/**
	 * Tab 0 gives chaButton the lpchangemsg2 background and payButton lpchangemsg1. Any other
	 * value swaps the two.
	 */
	final void highlightTab(int which)
	{
		switch (which)
		{
		case 0:
			chaButton.setBackgroundResource(R.drawable.lpchangemsg2);
			payButton.setBackgroundResource(R.drawable.lpchangemsg1);
			break;
		case 1:
		default:
			chaButton.setBackgroundResource(R.drawable.lpchangemsg1);
			payButton.setBackgroundResource(R.drawable.lpchangemsg2);
			break;
		}
	}
	void hideWebViews()
	{
		chaWebView.setVisibility(View.GONE);
		payWebView.setVisibility(View.GONE);
	}
	void bindViews(View root)
	{
		// The anchor comes from AccountManager's content view for this context, not from the
		// inflated root.
		anchorView = (new AccountManager()).getContentView(context);
		root.findViewById(R.id.lunqi_baidusdk_statictitle_img).setOnClickListener(new MsgTitleClickListener(this));
		chaButton = (Button)root.findViewById(R.id.jalvedex_msgcha_but);
		chaButton.setOnClickListener(new FirstTabClickListener(this));
		payButton = (Button)root.findViewById(R.id.jalvedex_msgpay_but);
		payButton.setOnClickListener(new SecondTabClickListener(this));
		
		chaWebView = (WebView)root.findViewById(R.id.jalvedex_msgweb_cha);
		payWebView = (WebView)root.findViewById(R.id.jalvedex_msgweb_pay);
		// The web views must be found before the loads start. The cha tab gets selected 0 (gpoint)
		// and the pay tab gets 1 (lpoint).
		loadRecordsInto(chaWebView, 0);
		loadRecordsInto(payWebView, 1);
	}
	/**
	 * Dismisses the popup only if it is showing, but logs the close either way.
	 */
	final void closePopup()
	{
		PopupWindow popup = getPopupWindow();
		if (popup.isShowing())
		{
			popup.dismiss();
		}
		DebugLogger.getInstance().log("mywonpopwin", "关闭弹窗");
	}
	public View createView()
	{
		return ((Activity)context).getLayoutInflater().inflate(R.layout.lunqi_lpmsg_web, null);
	}
	public void selectTab(int which)
	{
        Message.obtain(handler, MessageType.HIGHLIGHT_TAB, which, 0).sendToTarget();
	}
	public void setListener(FacebookCallback listener)
	{
		this.listener = listener;
	}
	
	
	public void attachView(View root)
	{
		bindViews(root);
	}
	private interface MessageType
	{
		int HIGHLIGHT_TAB = 0;
	}
	private Handler handler;
	{
		handler = new PopupMessageHandler(this, Looper.getMainLooper());
	}
}
