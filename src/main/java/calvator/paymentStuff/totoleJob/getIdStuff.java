/*
 * Looks up resource ids by name in the calling Context's own package, for the id, drawable and
 * string types, and turns a string resource name into its text.
 */
package calvator.paymentStuff.totoleJob;

import android.content.Context;

/**
 * 按名称获取资源 id 及字符串
 */
public class getIdStuff {

	public int getIdByName(Context context, String name) {
		// getIdentifier returns 0 when no resource of that name and type exists, so callers of the
		// three id lookups must check for 0 themselves.
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}

	public int getDrawableIdByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	public int getStringIdByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}

	/**
	 * @return 找不到该名称时返回 null
	 */
	public String getStringByName(Context context, String name) {
		int id = getStringIdByName(context, name);
		// Id 0 means the name is unknown; mapping it to null avoids the exception getString would
		// throw for it.
		return id == 0 ? null : context.getString(id);
	}
}
