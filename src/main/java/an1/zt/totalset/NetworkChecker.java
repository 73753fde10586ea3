package an1.zt.totalset;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
	/** The "game - server" title that LoginApi.fetchGameInfo builds. */
	public static String gameInfo = null;
	/** The prefix of the keys of the top-up screen's channel map. */
	public static String keyPrefix = "item";

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
