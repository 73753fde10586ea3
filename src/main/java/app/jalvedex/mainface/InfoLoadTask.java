/*
 * Loads the game and item texts and shows them in the main face's view. runTask posts each result
 * through the handler, and onTaskMessage routes each message by arg1 and arg2 to a TextView. Game
 * info goes out as arg1 0, the decoded item title as arg1 1 with arg2 0, and the item text as arg1
 * 1 with arg2 1. The purchase request runs whether or not the game info request succeeded.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;
import an1.loginreg_new.MsgTaskView;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;
import an1.zt.totalset.NetworkChecker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class InfoLoadTask extends MsgTaskView {
	final jalvedex_mainface mainFace;

	InfoLoadTask(jalvedex_mainface mainFace, Context context, View view) {
		super(context, view);
		this.mainFace = mainFace;
	}

	@Override
	public void onReady() {
	}

	@Override
	public void onTaskMessage(Message message) {
		// Only arg1 and arg2 are read, not the what field (1 from runTask), and any unknown arg1
		// or arg2 value is dropped.
		switch (message.arg1) {
		case 0:
			((TextView) this.mainFace.mainView
					.findViewById(R.id.an1_lpchang_titlemsg)).setText((String)message.obj);
			return;
		case 1:
			switch (message.arg2) {
			case 0:
				((TextView) this.mainFace.mainView
						.findViewById(R.id.an1_lpchang_lpservicetile)).setText((String)message.obj);
				DebugLogger.getInstance().log("jalvedex_mainface",
						"set title = " + message.obj);
				return;
			case 1:
				((TextView) this.mainFace.mainView
						.findViewById(R.id.an1_lpchang_lpservicemsg)).setText((String)message.obj);
				DebugLogger.getInstance().log("jalvedex_mainface",
						"set msg = " + message.obj);
				return;
			}
			return;
		}
		return;
	}

	@Override
	public void runTask(Handler handler) {
		// fetchGameInfo returns 0 only after it has stored the formatted game and server name in
		// NetworkChecker.gameInfo, which is the text posted here.
		int mResult = new LoginApi().fetchGameInfo(getContext(), handler);
		if (mResult == 0) {
			handler.obtainMessage(1, 0, 0,
					NetworkChecker.gameInfo).sendToTarget();
		}
		// The item's points and texts (URL-encoded) come with the item info.
		mResult = new AccountManager().purchaseItem(getContext(), handler, AppConfig.productCode,
				SessionStore.getInstance().getAvailablePoint(), 1);
		if(mResult == 0){
			// These fallback texts stay only if decoding throws UnsupportedEncodingException.
			String mTitle = "信息獲取錯誤";
			String mmsg = "信息獲取錯誤";
			try {
				mTitle = URLDecoder.decode(SessionStore.getInstance().getTitleMsg(), "UTF-8");
				mmsg = URLDecoder.decode(SessionStore.getInstance().getItemContMsg(),	"UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// arg2 picks the target field: 0 for the service title view, 1 for the service message
			// view.
			handler.obtainMessage(1, 1, 0,
					mTitle ).sendToTarget();
			handler.obtainMessage(1, 1, 1,
					mmsg ).sendToTarget();
		}
	}
}
