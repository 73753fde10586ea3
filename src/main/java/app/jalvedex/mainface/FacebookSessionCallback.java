/*
 * Reacts to Facebook session state changes: once the session is open, it passes the access token
 * to the owner's listener as event 0, if a listener is set. It then logs out through the owner
 * whether or not a listener is set.
 */
package app.jalvedex.mainface;

import an1.zt.totalset.DebugLogger;

import com.facebook.Session;
import com.facebook.SessionState;

class FacebookSessionCallback implements Session.StatusCallback { 
	final FacebookLoginHelper owner; 
	FacebookSessionCallback(FacebookLoginHelper owner) { 
		this.owner = owner; 
	} 
	@Override 
	public void call(Session session, SessionState state, Exception exception) { 
		DebugLogger.getInstance().log("facebookSsionState", "SessionState = " + session.getState()
				.name());
		if (session.isOpened()) {
			String token = session.getAccessToken();
			if (owner.listener != null) {
				owner.listener.onEvent(0, token, null);
			}
			owner.logout();
		} 
	} 
}
