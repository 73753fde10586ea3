package an1.zt.totalset;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Logs a request before it is posted: the URL and the names of its parameters, no values.
 */
public class HttpPost {
	public static void send(String url, List<? extends NameValuePair> params) {
		StringBuilder names = new StringBuilder(url);
		for (NameValuePair pair : params) {
			names.append(' ').append(pair.getName());
		}
		DebugLogger.getInstance().log("httpUrlRun", names.toString());
	}
}
