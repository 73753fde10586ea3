/*
 * Runs a trial login. A fast login with the activity's saved accounts yields a temporary account,
 * which parseLoginResponse checks, stores locally, and whose session id it records. The mobile
 * auth login then runs with the "mytempid" session. Success restores the saved login, reports a
 * new-account login and closes the activity with result 1000. Each failure posts the same toast,
 * and the login buttons are re-enabled on every path.
 */
package app.telbeRo;

import an1.checkService.LocalStore;
import an1.loginreg_new.LoginReporter;
import an1.loginreg_new.MsgTaskView;
import app.jalvedex.mainface.LoginApi;
import app.jalvedex.mainface.SessionStore;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets a temporary account through the fast login, stores it locally, then runs the
 * mobile auth login with the stored session.
 */
class TryPlayLoginTask extends MsgTaskView{

	final LoginWithFbAndReg activity;
	
	TryPlayLoginTask(LoginWithFbAndReg ac, Context context,View anchor) {
		super(context, anchor);
		this.activity=ac;
	}
	
	/**
	 * Returns {id, ps} or null. It returns null when sessionID, id, ps or t is missing or null,
	 * when siteCode is absent (getString throws), or when id or siteCode is empty. For example,
	 * sessionID "s", id "u1", ps "p", siteCode "x" and t "9" store [u1, p, x, 9] and return [u1,
	 * p].
	 */
	private String[] parseLoginResponse(JSONObject result){
		String[] wyresult=null;
		if(!result.isNull("sessionID")
				&&!result.isNull("id")
				&&!result.isNull("ps")
				&&!result.isNull("t")
				&&!result.isNull("id")
				){
			try {
				wyresult=new String[]{
						result.getString("id"),
						result.getString("ps"),
						result.getString("siteCode"),
						result.getString("t")
				};
				String sessiondes=result.getString("sessionID");
				if(sessiondes==null){
					return null;
				}
				// The session id is stored before the field checks below, so it stays set even if
				// they lead to a null result.
				SessionStore.getInstance().setSessionId(sessiondes);
				
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			
			if(
					wyresult!=null
							&&wyresult[0]!=null
							&&wyresult[0].length()!=0
							&&wyresult[1]!=null
							&&wyresult[2].length()!=0
					){
				String[] fullresult=wyresult;
				wyresult=new String[]{fullresult[0],fullresult[1]};
				
				// keep the temporary account (id, password, site code, time) locally
				LocalStore st=new LocalStore();
				// The four values are saved in the same order as the four key names.
				st.saveValues(activity, "TRYPLAY_GETDBDATA_KEEPNAME",
						new String[]{"TRYPLAY_GETDBDATA_USERNAME","TRYPLAY_GETDBDATA_USERPASSWORDS","TRYPLAY_GETDBDATA_USERSITECODE","TRYPLAY_GETDBDATA_USERTIME"}, 
						fullresult);
			}else{
				wyresult=null;
			}
		}
		return wyresult;
	}

	@Override
	public void runTask(Handler handler) {
		activity.updateBusy(true);

		activity.onLoginMessage("tryPlayThreadRun");
		LoginApi lapi=new LoginApi();
		if(lapi.fastLogin(getContext(), handler, activity.getSavedAccounts())==0){
			JSONObject jobject=lapi.getFastLoginResult();
			String[] parseresult=parseLoginResponse(jobject);
			// A null parse means there is no usable temporary account, so the auth login is not
			// attempted.
			if(parseresult==null){
				activity.handler.obtainMessage(LoginWithFbAndReg.MSG_SHOW_TOAST, "獲取臨時賬號失敗，請再次嘗試").sendToTarget();
				
			}else{
				SessionStore.getInstance().setLastLogin("mytempid");
				if (lapi.mobileAuthLogin(getContext(),
						handler, AppConfig.siteCode,
						
						SessionStore.getInstance().getSessionIdFor("mytempid")) == 0) {
					activity.restoreSavedLogin();
					
					new LoginReporter().start(activity.getApplicationContext(), AppConfig.loginResult, LoginReporter.newType);
					
					activity.exitWithResult(
							1000,AppConfig.loginResult);
				}else{
					activity.handler.obtainMessage(LoginWithFbAndReg.MSG_SHOW_TOAST, "獲取臨時賬號失敗，請再次嘗試").sendToTarget();
				}
				DebugLogger.getInstance().log("jalvedex_mainface", "login is OK!");
			}
		}else{
			activity.handler.obtainMessage(LoginWithFbAndReg.MSG_SHOW_TOAST, "獲取臨時賬號失敗，請再次嘗試").sendToTarget();
			DebugLogger.getInstance().log("jalvedex_mainface", "login is fail!");
		}
		
		
		activity.handler.obtainMessage(LoginWithFbAndReg.MSG_ENABLE_LOGIN_BUTTONS).sendToTarget();

		activity.updateBusy(false);
		
	}

	@Override
	public void onTaskMessage(Message arg0) {
	}

	@Override
	public void onReady() {
		
	}

}
