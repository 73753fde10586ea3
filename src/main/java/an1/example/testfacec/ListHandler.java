package an1.example.testfacec;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * MyListBuildActivity's messages: 0 show the list, 1 a list answer (obj), 2 toast obj,
 * 5 the reload text's visibility (arg1).
 */
class ListHandler extends Handler {
	final MyListBuildActivity activity;

	ListHandler(MyListBuildActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showList();
			break;
		case 1:
			activity.listData = (String) msg.obj;
			new ListLoadThread(activity).start();
			break;
		case 2:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 5:
			activity.showRefresh(msg.arg1);
			break;
		default:
			break;
		}
	}
}
