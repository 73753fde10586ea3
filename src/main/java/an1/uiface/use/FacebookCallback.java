package an1.uiface.use;

/**
 * The one callback of the screens, popups and the Facebook session: an event code, its text
 * ("account,password", a token or null) and the view or object it came from.
 */
public interface FacebookCallback {
	void onEvent(int code, String data, Object source);
}
