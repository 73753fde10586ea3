package an1.zt.totalset;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.Toast;

/**
 * Watches the network while a payment page is open (start after the page is loaded, stop when the
 * page is destroyed): when the connection drops, the user is told, and with closeOnLost the page
 * closes.
 */
public class PayWebHelper extends BroadcastReceiver {
	private final Activity activity;
	private final boolean closeOnLost;

	public PayWebHelper(Activity activity, boolean closeOnLost) {
		this.activity = activity;
		this.closeOnLost = closeOnLost;
	}

	public void start() {
		activity.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void stop() {
		activity.unregisterReceiver(this);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (new NetworkChecker().isNetworkAvailable(activity)) {
			return;
		}
		DebugLogger.getInstance().log("PayWebHelper", "network lost");
		Toast.makeText(activity, activity.getString(R.string.Error_002) + "，" + activity.getString(R.string.Error_002_w), Toast.LENGTH_SHORT).show();
		if (closeOnLost) {
			activity.finish();
		}
	}
}
