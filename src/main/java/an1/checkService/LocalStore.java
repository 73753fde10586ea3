package an1.checkService;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across runs, per store name and key.
 */
public class LocalStore {
	public void saveValues(Context context, String store, String[] keys, String[] values) {
		SharedPreferences.Editor editor = context.getSharedPreferences(store, Context.MODE_PRIVATE).edit();
		for (int i = 0; i < keys.length; i++) {
			editor.putString(keys[i], values[i]);
		}
		editor.commit();
	}

	/** The values in key order; a missing key reads as "LUNQI_LASTSERVICE_KEEP_NODATA". */
	public String[] readValues(Context context, String store, String[] keys) {
		SharedPreferences preferences = context.getSharedPreferences(store, Context.MODE_PRIVATE);
		String[] values = new String[keys.length];
		for (int i = 0; i < keys.length; i++) {
			values[i] = preferences.getString(keys[i], "LUNQI_LASTSERVICE_KEEP_NODATA");
		}
		return values;
	}
}
