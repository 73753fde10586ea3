/*
 * Routes messages from worker threads to MainFaceActivity, one action per code: 0 builds the main
 * views and ends loading, 3 and 7 show and hide loading, and the others show errors, notices,
 * toasts or a selected item.
 */
package an1.example.testfacec;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

class MainHandler extends Handler {
	/**
	 * The activity is held weakly so a queued message does not keep a closed screen in memory.
	 */
	final WeakReference<MainFaceActivity> ref;

	MainHandler(MainFaceActivity mainfaceactivity) {
		ref = new WeakReference<MainFaceActivity>(mainfaceactivity);
	}

	@Override
	public void dispatchMessage(Message msg) {
		MainFaceActivity activity = ref.get();
		// Messages arriving after the activity is collected or finishing are dropped, so late
		// worker replies never touch a dead screen.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 0:
			activity.buildMainViews();
			activity.hideLoading();
			activity.finishInit();
			break;

		case 1:
			activity.showError(msg.arg1, msg.obj);
			break;

		case 2:
			activity.onItemSelected(msg.obj);
			break;

		case 3:
			activity.showLoading();
			break;

		case 4:
			activity.showNotice(msg.arg1, (String) msg.obj);
			break;

		case 5:
			activity.onListBarEvent((String) msg.obj);
			break;

		case 6:
			activity.showSingleToast((String) msg.obj);
			break;

		case 7:
			activity.hideLoading();
			break;

		case 8:
			Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();

		default:
			break;
		}

	}

};
