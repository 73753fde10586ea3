/*
 * Applies the message popup's UI requests on the given looper. What 0 dismisses the window when
 * arg1 is 0 and shows it when arg1 is 1. What 1 shows obj as a short toast. What 2 reloads both
 * web views without changing whether the window is showing.
 */
package app.jalvedex.mainface;

import an1.zt.totalset.DebugLogger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.Toast;

class PopupMessageHandler extends Handler {
	
	final JalveDexMsgPopup owner;
	
	PopupMessageHandler(JalveDexMsgPopup owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				android.widget.PopupWindow lpchangemoremsgpopwin = owner.getPopupWindow();
				switch (msg.arg1) {
				case 0: //消失
					// Each branch first checks isShowing, so a repeated dismiss or show request
					// does nothing.
					if (lpchangemoremsgpopwin.isShowing()) {
						DebugLogger.getInstance().log("popshow", "lpchangemoremsgpopwin diss");
						lpchangemoremsgpopwin.dismiss();
					}
					break;
				case 1: // 显示
					if (!lpchangemoremsgpopwin.isShowing()) {
						DebugLogger.getInstance().log("popshow", "lpchangemoremsgpopwin show");
						System.gc();
						// The window is centred over anchorView. Both web views reload each time
						// it opens, so their pages are refreshed on every showing.
						lpchangemoremsgpopwin.showAtLocation(owner.anchorView, Gravity.CENTER, 0, 0);
						owner.chaWebView.reload();
						owner.payWebView.reload();
					}
					break;
				}
				break;
			case 1:
				android.widget.Toast.makeText(owner.context, (String) msg.obj,
						android.widget.Toast.LENGTH_SHORT).show();
				break;
			case 2:
				owner.chaWebView.reload();
				owner.payWebView.reload();
				break;

		}
	}
}
