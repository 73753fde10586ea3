/*
 * Sends URL-encoded form POSTs and returns the body as a UTF-8 string, or null on any failure, so
 * callers such as PayInitTask only test for null. The single instance keeps no per-request state:
 * each call opens and disconnects its own connection. When AppConfig.serverAddress is set, it
 * replaces the scheme and host of the URL.
 */
package an1.zt.totalset;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Form POSTs in UTF-8. Call it from a worker thread.
 */
public class HttpClient {
	private static HttpClient instance = null;

	public static synchronized HttpClient getInstance() {
		if (instance == null) {
			instance = new HttpClient();
		}
		return instance;
	}

	/**
	 * Returns the response body, or null when the request fails or the answer is not 200.
	 */
	public String post(String url, List<? extends NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			StringBuilder body = new StringBuilder();
			for (NameValuePair pair : params) {
				// Pairs are joined with '&' in list order, and a null value still writes its name:
				// [("a","1"),("b",null)] gives "a=1&b=".
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
				if (pair.getValue() != null) {
					body.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
			}
			URL target = new URL(url);
			if (AppConfig.serverAddress != null) {
				target = new URL(AppConfig.serverAddress + target.getFile());
			}
			connection = (HttpURLConnection) target.openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status but 200 counts as failure, other 2xx codes included.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				DebugLogger.getInstance().log("httpUrlRun", url + " answered " + connection.getResponseCode());
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((n = in.read(buffer)) > 0) {
				data.write(buffer, 0, n);
			}
			in.close();
			return data.toString("UTF-8");
		} catch (IOException e) {
			DebugLogger.getInstance().log("httpUrlRun", url + " failed: " + e);
			return null;
		} finally {
			// Runs after both returns and after the catch, so the connection is released on every
			// path.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
