package an1.galrerio.helper;

/**
 * The outcome of one AccountApi call: status 100 when the server accepted it, 101 when no usable
 * answer came (with a base code), 102 when the server refused it (with the base code and the
 * server's own code). The message is the server's "msg" or the reason of the failure.
 */
public class LoginResult {
	private final int status;
	private final String message;
	private final int baseCode;
	private final String serverCode;
	private final Object data;
	private final String sessionKey;

	LoginResult(int status, String message, int baseCode, String serverCode, Object data, String sessionKey) {
		this.status = status;
		this.message = message;
		this.baseCode = baseCode;
		this.serverCode = serverCode;
		this.data = data;
		this.sessionKey = sessionKey;
	}

	public int getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}

	public int getBaseCode() {
		return baseCode;
	}

	public String getServerCode() {
		return serverCode;
	}

	/** The server's JSON answer (a JSONObject), or null. */
	public Object getData() {
		return data;
	}

	/** The session id the server gave, or null. */
	public String getSessionKey() {
		return sessionKey;
	}
}
