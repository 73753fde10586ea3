/*
 * Applies the timed popup's UI requests on the given looper. What 0 dismisses the window when arg1
 * is 0 and shows it when arg1 is 1. What 1 shows obj as a toast. What 2 writes obj into the
 * countdown text.
 */
package app.jalvedex.mainface;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.Toast;

class TimedPopupHandler extends Handler {
	final TimedPopupWindow owner;
	TimedPopupHandler(TimedPopupWindow owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: 
				PopupWindow popupWindow = owner.getPopupWindow();
				switch (msg.arg1) {
				case 0:
					if (popupWindow.isShowing()) 
						popupWindow.dismiss();
					break;
				case 1: 
					if (!popupWindow.isShowing()) {
						popupWindow.showAtLocation(owner.contentView, Gravity.CENTER, 0, 0);
						// The timer starts only when the window actually goes from hidden to
						// shown, so the countdown begins when the popup appears.
						owner.startTimer();
					}
					break;
				}
				break;
		  case 1:
			  Toast.makeText(owner.context, (String) msg.obj, Toast.LENGTH_SHORT).show();
				break;
			case 2: 
				if (owner.countText != null)
					owner.countText.setText((String) msg.obj);
				break;
		}
	}

}
