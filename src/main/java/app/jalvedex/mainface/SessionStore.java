/*
 * Process-wide holder for the session ID, the last login name, the user's info and points, and two
 * message strings. The session ID is handed out only for the name recorded as the last login.
 * clear resets the user data but keeps sessionId and lastLogin; clearSession is the method that
 * resets those two.
 */
package app.jalvedex.mainface;

import an1.zt.totalset.DebugLogger;

import org.json.JSONObject;

public class SessionStore {
	private static SessionStore instance = null;
	private SessionStore(){
	}
	/**
	 * Creates the single instance on the first call and returns it on every later call.
	 */
	public static SessionStore getInstance() {
		if (instance == null)
			instance = new SessionStore();
		return instance;
	}
	private String sessionId = null;	// 本次会话的sessionID
	private JSONObject json = null;	// 用户信息
	private String lastLogin = null;	// 最后一次登陆的用户名

	private String itemContMsg = null;
	private String titleMsg = null;
	private String username; 
	private String email;
	private int totalPoint; 
	private int usePoint; 
	/**
	 * Starts at -1, and clear sets it back to -1.
	 */
	private int lpoint = -1;
	
	public void setLpoint(int lpoint){
		this.lpoint = lpoint;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setUserInfo(String username, String email, int totalPoint, int usePoint){
		this.username = username;
		this.email = email;
		this.totalPoint = totalPoint;
		this.usePoint = usePoint;
	}
	public void setJson(JSONObject json) {
		this.json = json;
	}
	public String getUsername(){
		return username;
	}
	/**
	 * After setLastLogin("a"), getSessionIdFor("a") returns the session ID, while
	 * getSessionIdFor("b") returns null.
	 */
	public String getSessionIdFor(String username) {
		return isLastLogin(username) ? sessionId : null;
	}
	/**
	 * For example, a totalPoint of 100 and a usePoint of 30 give 70. After clear, both are 0, so
	 * the result is 0.
	 */
	public int getAvailablePoint(){
		return totalPoint - usePoint;
	}
	/**
	 * A null name never matches, even when lastLogin is also null.
	 */
	public boolean isLastLogin(String username) {
		return username == null ? false : username.equals(lastLogin);
	}
	public void clear() {
		json = null;
		username = null; 
		email = null;
		totalPoint = 0;
		usePoint = 0; 
		itemContMsg = null;
		titleMsg = null;
		lpoint = -1;
		// The log runs after the reset, so it records the cleared values.
		DebugLogger.getInstance().log("userInfoKeeper","clrean alltempobj = "
				 + ";username = " + username + ";email = " + email + ";totalpoint = "
				 + totalPoint +";usepoint = "+usePoint + ";myItemContMsg = "+itemContMsg 
				 + ";myTitleMsg = " + titleMsg + ";Lpoint = " + lpoint);
	}
	public void setLastLogin(String username) {
		this.lastLogin = username;
		DebugLogger.getInstance().log("userInfoKeeper","theLastLogin= " + lastLogin);
	}
	
	public String getItemContMsg(){
		return itemContMsg;
	}
	
	public void setItemContMsg(String message){
		this.itemContMsg = message;
	}
	
	public String getTitleMsg(){
		return titleMsg;
	}
	
	public void setTitleMsg(String message){
		this.titleMsg = message;
	}
	
	public int getLpoint(){
		return lpoint;
	}
	
	/**
	 * Returns "0" regardless of any stored state.
	 */
	public String getFixedZero(){
		return String.valueOf(0);
	}
	
	public void clearSession(){
		lastLogin = null;
		sessionId = null;
		DebugLogger.getInstance().log("userInfoKeeper","clrean keytheLastLogin = " + lastLogin+ "sessionID = "+sessionId);	
	}
}
