/*
 * Login activity that drives a Google sign-in through a GooglePlusClient and posts the results to
 * the portal's HTTP endpoints. onCreate validates the launch extras first; only when they pass are
 * thirdPartyLogin created and the token callback registered, and later methods that touch
 * thirdPartyLogin rely on that. Client events arrive in onGooglePlusEvent: code 103 starts the
 * login task, while 104 and 105 go through the handler to onMessage to show an error dialog or a
 * toast. Login results, rejected extras and back presses all leave through finishWithResult, which
 * builds the result intent before finishing.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.loginreg_new.LoginWithFbActivity;
import an1.loginreg_new.MessageListener;
import an1.loginreg_new.WeakHandler;
import app.telbeRo.GooglePlusListener;
import app.telbeRo.GooglePlusClient;
import an1.galrerio.helper.TokenLoginView;
import an1.galrerio.helper.LoginHost;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.HttpClient;
import app.jalvedex.mainface.AccountManager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class xinViewActivity extends LoginWithFbActivity 
implements GooglePlusListener,MessageListener, LoginHost {

	/**
	 * Read by onBackPressed: while true, a back press only shows a toast instead of finishing.
	 */
	private AtomicBoolean loading = new AtomicBoolean(false);
	/**
	 * Carries events 9 (error dialog) and 6 (toast) to onMessage.
	 */
	protected WeakHandler handler = new WeakHandler(this);
	/**
	 * Looked up on the first setLoadingVisible call and also handed to TokenLoginView; it is null
	 * before that.
	 */
	protected View loadView = null;

	/**
	 * Stays null when validateBundle rejects the extras.
	 */
	protected GooglePlusClient thirdPartyLogin = null;
	
	@Override
	public Context getContext() {
		return this;
	}
	
	@Override
	public Context getActivityContext() {
		return this;
	}

	@Override
	public void onLoginResult(int code, String msg, Object tag) {
		// The code and tag are ignored; every result finishes with 1000 and the message.
		finishWithResult(1000, msg);
	}

	private void registerCallbacks() {
		getController().setListener(new TokenCallback(this));		
	}

	/**
	 * Type 1 shows the loading view and any other value hides it with GONE. The first call looks
	 * the view up and attaches an XinViewToastListener to its root layout.
	 */
	void setLoadingVisible(int type){
		// init
		if (loadView == null) {
			loadView = findViewById(R.id.lunqi_loadView_new);
			loadView.findViewById(R.id.lunqi_new_loadingview_rootlayout).setOnClickListener(
					new XinViewToastListener(this));
		}
		
		if (loadView != null) {
			if (type == 1) {
				loadView.setVisibility(View.VISIBLE);
			} else {
				loadView.setVisibility(View.GONE);
			}
		}
	}
	
	
	private void showErrorDialog(String errorCode) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.lunqi_gplus_icon);
		builder.setTitle(getString(R.string.an1_google_plus_op));
		// For errorCode "4" the message ends with "\nERROR CODE:4".
		builder.setMessage(getString(R.string.an1_google_plus_error)
				+ "\nERROR CODE:" + errorCode);
		builder.setPositiveButton(
				getString(R.string.an1_google_plus_errortry),
				new DialogConfirmListener(this));
		builder.setNegativeButton(getString(R.string.Cancel),
				new DialogDismissListener(this));
		builder.create().show();
	}
	/**
	 * Returns the last entry only for arrays of four or more, such as the type slot of
	 * fetchGoogleUserInfo's {code, msg, sessionID, type}; null or shorter arrays give
	 * "ErrorTypeCode".
	 */
	public String parseErrorType(String[] response) {
		String str = "ErrorTypeCode";
		if (response != null && response.length >= 4) {
			str = response[response.length - 1];
		}
		return str;
	}
	
	@Override
	public void onGooglePlusEvent(int msgCode, String msg) {
		// 104 and 105 are posted as messages rather than handled here, so the dialog or toast is
		// shown when onMessage receives them; other codes are dropped.
		switch (msgCode) {
		case 103: {// 返回LoginTask,执行GoogleApi登
			startLoginTask();
			break;
		}
		case 104: {
			handler.obtainMessage(9,0,0,msg).sendToTarget();
			break;
		}
		case 105: {
			handler.obtainMessage(6,0,0,msg).sendToTarget();
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onMessage(Message msg) {
		// msg.obj is cast to String in both cases; other what values are ignored.
		switch(msg.what){
		case 9:{
			String error = (String) msg.obj;
			showErrorDialog(error);
			break;
		}	
		case 6:{
			Toast.makeText(getApplicationContext(), (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
		}
	}

	public void onFacebookToken(String info) {
		new TokenLoginView(this,loadView).login(info);
	}

public  boolean validateBundle(Bundle savedInstanceState) {
	// check Params
	int result = new AccountManager().parseOptionType(savedInstanceState);
	boolean canbeGo = true;
	if (result == 2 || result == 3) {
		Toast.makeText(this, "數據不完整，請再次進入", Toast.LENGTH_SHORT).show();
		finishWithResult(1001,null);
		canbeGo = false;
	}
	return canbeGo;
}

	public void finishWithResult(int rcode, String msg) {
		new AccountManager().buildResultIntent(this, rcode, msg);
		finish();
	}
	
	/**
	 * Turns the Google result into an access token and posts it with the package name, returning
	 * {code, msg, sessionID, type}. Absent keys default to "-1", "", "" and "ErrorTypeCode", a
	 * null response yields null, and malformed JSON throws JSONException to the caller.
	 */
	public String[] fetchGoogleUserInfo(String googleResult) throws JSONException {
		String accessToken,urlString;
		accessToken = thirdPartyLogin.getAccessToken(googleResult);
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("access_token",accessToken));
		pairs.add(new BasicNameValuePair("packagename",getPackageName()));
		urlString = "https://port.gameportal.example/google/mobile_request.jsp";
		String[] result = null;
		String response = HttpClient.getInstance().post(urlString,pairs);
		if (response != null) {
			JSONObject json = new JSONObject(response);
			String code = "-1", msg = "", sessionID = "";
			if (json.has("code")) {
				code = json.getString("code");
			}
			if (json.has("msg")) {
				msg = json.getString("msg");
			}
			if (json.has("sessionID")) {
				sessionID = json.getString("sessionID");
			}
			String type = json.optString("type", "ErrorTypeCode");
			result = new String[] { code, msg, sessionID, type };
		}
		return result;
	}

	public void startLoginTask(){
		new GooglePlusLoginTask(this).execute(new Integer[]{0});		
	}
	
/**
 * Returns {code, msg, response}: the third entry is the whole JSON body, not a parsed field. A
 * null response yields null.
 */
public String[] authenticateSession(String sessionId) throws JSONException {
	List<NameValuePair> pairs = new LinkedList<NameValuePair>();
	pairs.add(new BasicNameValuePair("method", "mobile_auth"));
	pairs.add(new BasicNameValuePair("callback", null));
	pairs.add(new BasicNameValuePair("sitecode", AppConfig.siteCode));
	pairs.add(new BasicNameValuePair("mos", "android"));
	pairs.add(new BasicNameValuePair("SessionID_LP", sessionId));
	pairs.add(new BasicNameValuePair("type", "login"));
	String urlString = "https://login.gameportal.example/login.do";
	String[] result = null;
	String response = HttpClient.getInstance().post(urlString, pairs);

	if (response != null) {
		JSONObject json = new JSONObject(response);
		String code = "-1", msg = "";
		if (json.has("code")) {
			code = json.getString("code");
		}
		if (json.has("msg")) {
			msg = json.getString("msg");
		}
		result = new String[] { code, msg, response };
	}
	return result;
  }


/**
 * Returns {code, appid} with "-1" and "" as defaults, or null when the post returns nothing.
 */
public String[] fetchGoogleInitInfo() throws JSONException {
	List<NameValuePair> pairs = new LinkedList<NameValuePair>();
	pairs.add(new BasicNameValuePair("gameCode", AppConfig.gameCode));
	String urlString = "https://port.gameportal.example/google/mobile_init_request.jsp";
	String[] result = null;
	String response = HttpClient.getInstance().post(urlString, pairs);

	if (response != null) {
		JSONObject json = new JSONObject(response);
		String code = "-1", msg = "";
		if (json.has("code")) {
			code = json.getString("code");
		}
		if (json.has("appid")) {
			msg = json.getString("appid");
		}
		// The second entry holds "appid", not a message. MainGooglePlusLoginTask-style callers read
		// it as the issue id.
		result = new String[] { code, msg};
	}
	return result;
}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request codes 10010 and 10020 go to thirdPartyLogin; all others go to the
		// superclass.
		if (requestCode == 10010
				|| requestCode == 10020) {
			thirdPartyLogin.onActivityResult(requestCode,resultCode, data);
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onBackPressed() {
		//判断是否在通讯
		if(loading.get()){
			// Uses the (what, obj) overload, so message 6 is shown as a toast by onMessage.
			handler.obtainMessage(6, "通訊中，請勿退出").sendToTarget();
	    }else{
	    	// Finishes with 1002 when no request is marked as running.
	    	finishWithResult(1002,null);
	    }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lunqi_loginregroot_newview);
		// When the extras fail validation the activity is already finishing, so no client is
		// created and no callback is registered.
		if(validateBundle(getIntent().getExtras())){
			thirdPartyLogin = new GooglePlusClient();
			thirdPartyLogin.init(this);
			registerCallbacks();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Requests a garbage collection on pause and on resume; the runtime may ignore the
		// request.
		System.gc();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.gc();
	}

}
