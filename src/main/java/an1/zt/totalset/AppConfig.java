package an1.zt.totalset;

/**
 * The values of the current launch and login, shared by every screen. The launch extras fill the
 * game, server, site and passport (AccountManager.applyLaunchParams / parseOptionType).
 */
public class AppConfig {
	public static String gameCode = null;
	public static String serverCode = null;
	public static String siteCode = null;
	/** The user's passport; also the key the session is stored under. */
	public static String passport = null;
	public static String productCode = null;
	public static String gameParam = null;
	/** The JSON of the last mobile_auth login (username, passport, pnCode). */
	public static String loginResult = null;
	public static String sessionId = null;
	/** 1: a screen that needs a login asks for one. */
	public static int loginCheckMode = 1;
	/**
	 * When set (for instance "http://127.0.0.1:8080"), HttpClient sends every request to this
	 * server instead of the scheme and host of its URL, keeping the path.
	 */
	public static String serverAddress = null;

	private static AppConfig instance = null;
	private String payCode = null;

	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getPayCode() {
		return payCode;
	}
}
