/*
 * Reads trial-account data from a server reply and from LocalStore, and starts the tasks that use
 * it. parseLoginData stores the reply's session id in SessionStore. It then saves id, password,
 * site code and time under one LocalStore group, which getSavedCredentials reads back.
 * ServiceLoginTask and TrialBindTask call both methods during their background work.
 */
package an1.galrerio.helper;

import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.SessionStore;
import an1.checkService.LocalStore;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginController extends LoginViewBase {
	
	public LoginController(LoginHost host, View view) {
		super(host, view);
	}
	
	/**
	 * Returns {id, password} or null. isNull is also true for absent keys, so a missing sessionID,
	 * id, ps or t returns null at once. A missing siteCode makes getString throw, which is caught
	 * and also yields null.
	 */
	String[] parseLoginData(JSONObject dataObj) {
		String[] resultData = null;
		
		if (dataObj.isNull("sessionID") || dataObj.isNull("id") || dataObj.isNull("ps") || dataObj.isNull("t") || dataObj.isNull("id")) {
			return resultData;
		}
		
		try {
			String username = dataObj.getString("id");
			String pwds = dataObj.getString("ps");
			String sitecode = dataObj.getString("siteCode");
			String usertime = dataObj.getString("t");
			
			String sessionID = dataObj.getString("sessionID");
			if(sessionID == null) {
				return resultData;
			} else {
				// The session id is stored before the fields are checked, so it stays set even
				// when the method then returns null.
				SessionStore.getInstance().setSessionId(sessionID);
			}
			
			String[] data = new String[]{username, pwds, sitecode, usertime};
	    
	    // Values are saved only with a non-empty id, a non-empty site code and a non-null
	    // password; otherwise nothing is stored and null is returned.
	    if((data != null) && (data[0] != null) && (data[0].length() != 0) && (data[1] != null) && (data[2].length() != 0)) {
	    	resultData = new String[2];
	    	resultData[0] = data[0];
	    	resultData[1] = data[1];
	    	
	    	String[] keycodes = {"TRYPLAY_GETDBDATA_USERNAME",
	    						"TRYPLAY_GETDBDATA_USERPASSWORDS",
	    						"TRYPLAY_GETDBDATA_USERSITECODE",
	    						"TRYPLAY_GETDBDATA_USERTIME"};
	    	
	    	new LocalStore().saveValues(context, "TRYPLAY_GETDBDATA_KEEPNAME", keycodes, data);
	    }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return resultData;
		
	}
	
	/**
	 * Returns {"no", id, password, site code, time} when both the saved id and password differ
	 * from the no-data marker, otherwise the single element {"yes"}.
	 */
	final String[] getSavedCredentials() {
		String[] accountInfo = null;
		
		String[] keycodes = {"TRYPLAY_GETDBDATA_USERNAME", "TRYPLAY_GETDBDATA_USERPASSWORDS", "TRYPLAY_GETDBDATA_USERSITECODE", "TRYPLAY_GETDBDATA_USERTIME"};
		accountInfo = new LocalStore().readValues(context, "TRYPLAY_GETDBDATA_KEEPNAME", keycodes);
		
		String[] result = null;
		
		if(!accountInfo[1].equals("LUNQI_LASTSERVICE_KEEP_NODATA") && !accountInfo[0].equals("LUNQI_LASTSERVICE_KEEP_NODATA")) {
			result = new String[5];
			result[0] = "no";
			result[1] = accountInfo[0];
			result[2] = accountInfo[1];
			result[3] = accountInfo[2];
			result[4] = accountInfo[3];
		} else {
			result = new String[]{"yes"};
		}
		
		return result;
	}
	
	/**
	 * Copies the saved tiled name and password into AccountManager as a remembered account, only
	 * when both differ from the no-data marker.
	 */
	final void restoreTiledCredentials() {
	    String[] keycodes = {"TRYPLAY_GETDBDATA_TILEDUSERNAME", "TRYPLAY_GETDBDATA_TILEDPASSWORD"};
	    String[] accountInfo = new LocalStore().readValues(context, "TRYPLAY_GETDBDATA_KEEPNAME", keycodes);
	    if(accountInfo != null) {
		    if((!accountInfo[0].equals("LUNQI_LASTSERVICE_KEEP_NODATA")) && (!accountInfo[1].equals("LUNQI_LASTSERVICE_KEEP_NODATA"))) {
		    	new AccountManager().saveAccount(context, true, accountInfo[0], accountInfo[1]);
		    }
	    }
	}
	
	public void autoLogin() {
		new ServiceLoginTask(this).execute(new String[]{""});
	}
	
	public void bindTrialAccount(String... params) {
		new TrialBindTask(this).execute(params);
	}
	
	
}
