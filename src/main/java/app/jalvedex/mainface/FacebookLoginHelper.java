/*
 * Wraps the legacy Facebook SDK Session for one Activity. onCreate installs an active session: it
 * keeps an existing one, or restores one from the saved Bundle, or creates a new one, and opens it
 * when a cached token was loaded. login, logout, onActivityResult, saveState and the register and
 * unregister calls all use Session.getActiveSession() without a null check, so onCreate must run
 * first. Every open request reports to the same statusCallback, built once per helper around this
 * instance.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AppEventsLogger;
import com.facebook.Session;
import com.facebook.SessionState;

import an1.uiface.use.FacebookCallback;
import an1.zt.totalset.DebugLogger;

public class FacebookLoginHelper
{
	public FacebookLoginHelper(Activity activity)
	{
		this.activity = null;
		listener = null;
		this.activity = activity;
	}
	public void activateApp()
	{
		AppEventsLogger.activateApp(activity, activity.getResources().getString(R.string.an1_lunplaybook_appid));
	}

	public void onCreate(Bundle state)
	{
		Session session;
		session = Session.getActiveSession();
		// An existing active session is kept as it is, without being restored or reopened.
		if (session != null) return;
		if (state != null)
		{
			session = Session.restoreSession(activity, null, statusCallback, state);
		}
		if (session == null)
		{
			session = new Session(activity);
		}
		Session.setActiveSession(session);
		// CREATED_TOKEN_LOADED means a token was found in the cache, so the session is opened
		// right away from that token.
		if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED))
		{
			session.openForRead((new com.facebook.Session.OpenRequest(activity)).setCallback(statusCallback));
		}
	}
	public void setListener(FacebookCallback listener)
	{
		this.listener = listener;
	}
	public void onActivityResult(int requestCode, int resultCode, Intent result)
	{
		Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, result);
	}
	public void registerCallback()
	{
		Session.getActiveSession().addCallback(statusCallback);
	}
	public void saveState(Bundle state)
	{
		Session.saveSession(Session.getActiveSession(), state);
	}
	public void unregisterCallback()
	{
		Session.getActiveSession().removeCallback(statusCallback);
	}
	
	public void login()
	{
		Session mySession = Session.getActiveSession();
		// A session that is neither open nor closed, such as one just created, is opened in place.
		// An open or closed one is replaced through openActiveSession, whose true argument allows
		// the login UI.
		if (!mySession.isOpened() && !mySession.isClosed())
		{
			com.facebook.Session.OpenRequest request = new com.facebook.Session.OpenRequest(activity);
			request.setCallback(statusCallback);
			mySession.openForRead(request);
		} else
		{
			Session.openActiveSession(activity, true, statusCallback);
		}
	}
	public void logout()
	{
		Session mySession = Session.getActiveSession();
		if (!mySession.isClosed())
		{
			mySession.closeAndClearTokenInformation();
		}
		// the access token is left out of the log
		DebugLogger.getInstance().log("facebookSsionState", (new StringBuilder("onClickLogout !@ SessionState = ")).append(mySession.getState().name()).toString());
	}
	Activity activity;
	FacebookCallback listener;
	private Session.StatusCallback statusCallback;
	{
		statusCallback = new FacebookSessionCallback(this);
	}
}
