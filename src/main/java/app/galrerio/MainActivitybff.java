/*
 * Login screen that combines a Google Plus client, Facebook login from its parent class, and HTTP
 * calls that fetch init info, exchange an access token for a session and authenticate a session
 * id. Background tasks call back into it for the network work and report progress through
 * handleProgress and setLoadingVisible. setLoadingVisible also sets the isBusy flag that
 * onBackPressed checks. Google Plus events become WeakHandler messages handled in onMessage.
 * onCreate checks the launch data before building the Google client and starting the init task.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.checkService.LocalStore;
import app.telbeRo.GooglePlusClient;
import app.telbeRo.GooglePlusListener;
import an1.loginreg_new.LoginWithFbActivity;
import an1.loginreg_new.MessageListener;
import an1.loginreg_new.WeakHandler;
import app.jalvedex.mainface.AccountManager;
import app.jalvedex.mainface.SessionStore;
import an1.galrerio.helper.LoginResult;
import an1.galrerio.helper.ScaleHelper;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;
import an1.zt.totalset.HttpClient;
import an1.zt.totalset.InputValidator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivitybff extends LoginWithFbActivity implements GooglePlusListener, MessageListener{
	EditText usernameField, passwordField;
	private LinearLayout googleLoginLayout;
	private Button facebookLoginButton, playDemoButton, loginButton;
	private TextView signText, getBackText, registerText, noUsernameText,
	forgotPasswordText;
	private ImageView settingsImage;
	
	/**
	 * True while the loading view is shown. Back presses are then refused with a toast instead of
	 * closing the screen.
	 */
	private AtomicBoolean isBusy = new AtomicBoolean(false);
	private AtomicInteger requestCount=new  AtomicInteger(0);
	/**
	 * Takes this activity as its MessageListener. The what codes sent through it are 6 (toast) and
	 * 9 (Google error dialog), both handled in onMessage.
	 */
	WeakHandler handler = new WeakHandler(this);
	private View loadingView=null;
	/**
	 * Built in onCreate only when checkLaunchData passes. Otherwise it stays null.
	 */
	GooglePlusClient thirdPartyLogin=null;

	String tempId="mytempid";
	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		// Request codes 10010 and 10020 go to the Google Plus client, and every other code goes to
		// the parent class.
		if(requestCode==10010||requestCode==10020){
			thirdPartyLogin.onActivityResult(requestCode, responseCode, intent);
		}else{
			super.onActivityResult(requestCode, responseCode, intent);
		}
	}

	@Override
	public void onBackPressed() {
		// While a request runs, back is blocked and a fixed toast message is sent through the
		// handler.
		if(isBusy.get()){
			handler.obtainMessage(6, "\u901a\u8a0a\u4e2d\uff0c\u8acb\u52ff\u9000\u51fa").sendToTarget();
		}else{
			finishToStep(1002, null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lunqi_loginregroot_newview);
		// checkLaunchData closes the screen on bad data, so the Google client and the init task
		// are set up only for a valid launch.
		if(checkLaunchData(getIntent().getExtras())){
			thirdPartyLogin=new GooglePlusClient();
			thirdPartyLogin.init(this);
			 startInitTask();
		}
	}
	/**
	 * vis 1 shows the loading view and makes the screen busy; any other value hides it. The view is
	 * looked up once, and on that first lookup its root layout gets a LoadingToastListener.
	 */
	void setLoadingVisible(int vis){
		isBusy.set(vis == 1);
		if(loadingView==null){
			loadingView=findViewById(R.id.lunqi_loadView_new);
			loadingView.findViewById(R.id.lunqi_new_loadingview_rootlayout).setOnClickListener(new LoadingToastListener(this));
		}
		if(loadingView!=null){
		loadingView.setVisibility(vis == 1 ? View.VISIBLE : View.GONE);
		}

	}
	/**顯示結果
	 * @param result
	 */
	void showLoginResult(LoginResult result){
		if(result!=null){
			String msg=null;
			// Status 100 shows the message alone, 101 adds the base code and 102 adds both base
			// and server codes. Any other status, like a null result, shows nothing.
			switch(result.getStatus()){
			case 100:
				msg=result.getMessage();
				break;
			case 101:
				msg=result.getMessage()+"\nbase code:"+result.getBaseCode();
				break;
			case 102:
				msg=result.getMessage()+"\nbase code:"+result.getBaseCode()+"\nserver code:"+result.getServerCode();
				break;
			}
			if(msg!=null){
				Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			}
		}
	}
		void handleProgress(String ...progress){
		// Same two-element protocol as the background tasks: element 0 picks the action (0 sets
		// loading visibility from element 1, 1 toasts element 1), and other actions are ignored.
		switch(Integer.valueOf(progress[0])){
		case 0:
			setLoadingVisible(Integer.valueOf(progress[1]));
			break;
		case 1:
			Toast.makeText(this, progress[1], Toast.LENGTH_SHORT).show();
			break;
		}
	}
		boolean validateLoginInput(Context context,String userName,String password){
			// Checks run in order: null, empty user name, empty password, account format, password
			// format. The first failure shows its own fixed toast and returns false.
			if (password == null || userName== null) {
				Toast.makeText(context, "\u5e33\u865f\u548c\u5bc6\u78bc\u4e0d\u80fd\u70ba\u7a7a", Toast.LENGTH_SHORT).show();
				return false;
			}
			DebugLogger.getInstance().log("\u8a3b\u518a\u767b\u9304", "\u5224\u65b7");
			 if(userName.length()==0){
				 Toast.makeText(context, "\u5e33\u865f\u4e0d\u80fd\u70ba\u7a7a", Toast.LENGTH_SHORT).show();
				return false;
			}else if(password.length()==0){
				Toast.makeText(context, "\u5bc6\u78bc\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
				return false;
			}else if(!InputValidator.isValidAccount(userName)){
					Toast.makeText(context, "\u5e33\u865f\u53ea\u80fd\u662f3-20\u4f4d\u6578\u5b57\u6216\u5b57\u6bcd\uff08\u5340\u5206\u5927\u5c0f\u5beb\uff09\u958b\u982d+\u6578\u5b57\u5b57\u6bcd\u7684\u90f5\u7bb1", Toast.LENGTH_SHORT).show();
					return false;
				}else if(!InputValidator.isValidPassword(password)){
					Toast.makeText(context, "\u8acb\u8f38\u51656-20\u4f4d\u6578\u5b57\u6216\u5b57\u6bcd\u7d44\u5408\u7684\u5bc6\u78bc", Toast.LENGTH_SHORT).show();
					return false;
				}
			return true;
		}
		/**檢查數據是否完整
		 * @param data
		 * @return false 數據缺省，頁面已關閉
		 */
		private boolean  checkLaunchData(Bundle data){
			AccountManager manager=new AccountManager();
			int optType=manager.parseOptionType(data);
			// Option types 2 and 3 are treated as incomplete launch data, so the screen reports
			// result code 1001 and closes.
			if(optType==2||optType==3){
				Toast.makeText(this, "\u6578\u64da\u4e0d\u5b8c\u6574\uff0c\u8acb\u518d\u6b21\u9032\u5165", Toast.LENGTH_SHORT).show();
				finishToStep(1001,null);
				return false;
			}
			return true;
		}
	final void finishToStep(int code,String message){
		// The result is built through AccountManager before finish(), so it is in place when the
		// activity closes.
		new AccountManager().buildResultIntent(this, code, message);
		finish();
	}
	private void showGoogleError(String error){
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		 builder.setIcon(R.drawable.lunqi_gplus_icon);
	        builder.setTitle(getString(R.string.an1_google_plus_op));
	        // The error code carried by the Google Plus event is appended to the dialog message.
	        // Retry and cancel go to RetryClickListener and DismissClickListener.
	        builder.setMessage(getString(R.string.an1_google_plus_error)+"\nERROR CODE:"+error);
	        builder.setPositiveButton(getString(R.string.an1_google_plus_errortry),new RetryClickListener(this));
	        
	        builder.setNegativeButton(getString(R.string.Cancel),new DismissClickListener(this));
	        builder.create().show();
		
	}
		@Override
		public void onPause() {
			super.onPause();
			System.gc();
		}

		@Override
		public void onResume() {
			super.onResume();
			System.gc();
		}

		final void bindViews() { 
			googleLoginLayout= (LinearLayout) findViewById(R.id.glogin);
			usernameField = (EditText) findViewById(R.id.username);
			passwordField = (EditText) findViewById(R.id.password);
			facebookLoginButton = (Button) findViewById(R.id.flogin);
			playDemoButton = (Button) findViewById(R.id.playdemo);
			loginButton = (Button) findViewById(R.id.login);
			signText = (TextView) findViewById(R.id.sign);
			getBackText = (TextView) findViewById(R.id.getback);
			registerText = (TextView) findViewById(R.id.go_register);
			noUsernameText = (TextView) findViewById(R.id.no_username);
			forgotPasswordText = (TextView) findViewById(R.id.forgetpwd);
			settingsImage = (ImageView) findViewById(R.id.myset);

			// The screen size is handed to ScaleHelper before the scaleText calls that follow.
			ScaleHelper.getInstance().setScreenSize(
					getWindowManager().getDefaultDisplay().getWidth(),
					getWindowManager().getDefaultDisplay().getHeight());

			ScaleHelper.getInstance().scaleText(usernameField);
			ScaleHelper.getInstance().scaleText(passwordField);
			ScaleHelper.getInstance().scaleText(playDemoButton);
			ScaleHelper.getInstance().scaleText(facebookLoginButton);
			ScaleHelper.getInstance().scaleText(loginButton);
			ScaleHelper.getInstance().scaleText(signText);
			ScaleHelper.getInstance().scaleText(getBackText);
			ScaleHelper.getInstance().scaleText(registerText);
			ScaleHelper.getInstance().scaleText(noUsernameText);
			ScaleHelper.getInstance().scaleText(forgotPasswordText);

			googleLoginLayout.setOnClickListener(new GoogleLoginClickListener(this));
			facebookLoginButton.setOnClickListener(new OpenDbaClickListener(this));
			playDemoButton.setOnClickListener(new FetchClickListener(this));
			loginButton.setOnClickListener(new LoginClickListener(this));
			settingsImage.setOnClickListener(new DbaClickListener(this));
			// The back text closes the screen with code 1002 through BackClickListener.
			getBackText.setOnClickListener(new BackClickListener(this));
			registerText.setOnClickListener(new RegisterClickListener(this));

		}
		private void startInitTask(){
			MainInitTask task = new MainInitTask(this);
			task.execute(new Integer[]{0});
		}
		final void startFacebookLogin() {
			// The token callback is registered before login starts.
			getController().setListener(new FacebookTokenCallback(this));
			getController().login();
		}
		/**讀取本地保存的試玩帳號，有數據時保存為登錄帳號
		 */
		final void autoLoginFromStore() {
			final LocalStore loginPreferences = new LocalStore();
				String[] backData = loginPreferences
						.readValues(this,
								"TRYPLAY_GETDBDATA_KEEPNAME",
								new String[] {
										"TRYPLAY_GETDBDATA_TILEDUSERNAME",
										"TRYPLAY_GETDBDATA_TILEDPASSWORD" });
				// The store yields LUNQI_LASTSERVICE_KEEP_NODATA for an absent value, so the demo
				// account is saved only when both user name and password differ from that marker.
				if (backData != null
						&& !backData[0]
								.equals("LUNQI_LASTSERVICE_KEEP_NODATA")
						&& !backData[1]
								.equals("LUNQI_LASTSERVICE_KEEP_NODATA")) {
					new AccountManager().saveAccount(this, true, backData[0], backData[1]);					
				}
		}

		public void startGooglePlusLogin() {
			// Started when the Google Plus client reports event 103.
			MainGooglePlusLoginTask logintask = new MainGooglePlusLoginTask(MainActivitybff.this);
			logintask.execute(0);
		}
		@Override
		public void onGooglePlusEvent(int what, String msg) {
			// 103 starts MainGooglePlusLoginTask. 104 becomes handler what 9 (error dialog) and 105
			// becomes what 6 (toast), so the UI work runs on the handler's thread.
			switch(what){
			case 103:
				startGooglePlusLogin();
				break;
			case 104:
				handler.obtainMessage(9, 0,0, msg).sendToTarget();
				break;
			case 105:
				handler.obtainMessage(6, 0,0, msg).sendToTarget();
				break;
			}
			
		}
		@Override
		public void onMessage(Message msg) {
			// What 9 opens the Google error dialog, using the message as its error code. What 6
			// toasts the message on the application context.
			switch(msg.what){
			case 9: 
				showGoogleError((String)msg.obj);
				break;
			case 6: 
				Toast.makeText(getApplicationContext(), (String)msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
		}
		/**請求平台服務器  獲取jsp
		 * @param account
		 * @return String key:code、 msg、 sessionID
		 */
		public String[] requestGoogleAuth(String account) throws JSONException{
			// Posts the Google access token for account together with this app's package name.
			String token=thirdPartyLogin.getAccessToken(account);
			List<NameValuePair> informationList = new ArrayList<NameValuePair>();
			informationList.add(new BasicNameValuePair("access_token",token));
			informationList.add(new BasicNameValuePair("packagename",getPackageName()));
			String jspData=HttpClient.getInstance().post("https://port.gameportal.example/google/mobile_request.jsp", informationList);
			String[] result=null;
			// A null HTTP reply returns null, and malformed JSON throws JSONException. Missing
			// keys default to code "-1" and to an empty msg and session id.
			if(jspData!=null){
				JSONObject json = new JSONObject(jspData);
				result = new String[3];
				result[0] = json.has("code") ? json.getString("code") : "-1";
				result[1] = json.has("msg") ? json.getString("msg") : "";
				result[2] = json.has("sessionID") ? json.getString("sessionID") : "";
			}
			return result;

		}
		/**
		 * Needs non-null sessionID, id, ps and t. id, ps, siteCode and t are saved under the
		 * demo-account keys and only id and ps are returned. A missing field, a JSONException, an
		 * empty id or an empty siteCode gives null.
		 */
		public String[] parseSessionJson( JSONObject json){
			if (!json.isNull("sessionID") && !json.isNull("id") && !json.isNull("ps") && !json.isNull("t") && !json.isNull("id")) {
				String sid = null;
				String[] result2 = null;
				try {
					result2 = new String[4];
					result2[0] = json.getString("id");
					result2[1] = json.getString("ps");
					result2[2] = json.getString("siteCode");
					result2[3] = json.getString("t");
					sid = json.getString("sessionID");
					if (sid == null)
						return null;
					// The session id is stored before id and siteCode are checked, so it stays set
					// even when null is returned below.
					SessionStore.getInstance().setSessionId(sid);
				} catch (JSONException e) {
					e.printStackTrace();
					return null;
				}
				if (result2 == null || result2[0] == null
						|| result2[0].length() == 0 || result2[1] == null
						|| result2[2].length() == 0)
					return null;

				String[] result2_bkstring = new String[] {
						result2[0],
						result2[1] };
				String[] result2_bkdb = new String[] {
						"TRYPLAY_GETDBDATA_USERNAME",
						"TRYPLAY_GETDBDATA_USERPASSWORDS",
						"TRYPLAY_GETDBDATA_USERSITECODE",
						"TRYPLAY_GETDBDATA_USERTIME" };
				LocalStore mklocal = new LocalStore();
				// Keys in result2_bkdb and values in result2 are paired by index.
				mklocal.saveValues(MainActivitybff.this,
						"TRYPLAY_GETDBDATA_KEEPNAME", result2_bkdb,
						result2);
				return result2_bkstring;
			}
			return null;
		}
		/**向平台获取必要参数
		 * @return code、appid；無響應時為null
		 */
		public String[] fetchInitInfo() throws JSONException{
			List<NameValuePair> parameter=new LinkedList<NameValuePair>();
			parameter.add(new BasicNameValuePair("gameCode",AppConfig.gameCode));
			String js=HttpClient.getInstance().post("https://port.gameportal.example/google/mobile_init_request.jsp", parameter);
			String[] result=null;
			// A null post reply gives null. Otherwise code defaults to "-1" and appid to empty.
			if(js!=null){
				JSONObject json=new JSONObject(js);
				result = new String[2];
				result[0] = json.has("code") ? json.getString("code") : "-1";
				result[1] = json.has("appid") ? json.getString("appid") : "";
			}
			return result;
		}
		/**
		 * Posts a mobile_auth login request for sessionID with the configured site code. It
		 * returns code (default "-1"), msg (default empty) and the raw reply text, or null when
		 * the post returns null, and throws JSONException on a malformed reply.
		 */
		public String[] authenticateSession(String sessionID ) throws JSONException{
			List<NameValuePair> informationList2 = new LinkedList <NameValuePair>();
			informationList2.add(new BasicNameValuePair("method",
					"mobile_auth"));
			informationList2.add(new BasicNameValuePair("callback", null));
			informationList2.add(new BasicNameValuePair("sitecode",
					AppConfig.siteCode));
			informationList2.add(new BasicNameValuePair("mos", "android"));
			informationList2.add(new BasicNameValuePair("SessionID_LP",sessionID));
			informationList2.add(new BasicNameValuePair("type", "login"));
			 String jsdatap = HttpClient.getInstance().post(
					"https://login.gameportal.example/login.do",
					informationList2);
			
			String[] resultArr=null;
			if(jsdatap!=null){
				JSONObject datajson = new JSONObject(jsdatap);
				 resultArr=new String[3];
				resultArr[0] = datajson.has("code") ? datajson.getString("code") : "-1";
				resultArr[1] = datajson.has("msg") ? datajson.getString("msg") : "";
				resultArr[2] = jsdatap;
			}
			return resultArr;
		}
		/**
		 * Reads the four values parseSessionJson writes. It returns {"yes"} when the stored user
		 * name or password is the no-data marker, else {"no", id, ps, siteCode, t}.
		 */
		String[] checkSavedCredentials() {
			final LocalStore loginPreferences = new LocalStore();
				String[] backData = loginPreferences
						.readValues(this,
								"TRYPLAY_GETDBDATA_KEEPNAME",
								new String[] {
										"TRYPLAY_GETDBDATA_USERNAME",
										"TRYPLAY_GETDBDATA_USERPASSWORDS",
										"TRYPLAY_GETDBDATA_USERSITECODE",
										"TRYPLAY_GETDBDATA_USERTIME" });
			 if (backData[1].equals("LUNQI_LASTSERVICE_KEEP_NODATA")
						|| backData[0]
								.equals("LUNQI_LASTSERVICE_KEEP_NODATA")) {
					return new String[]{"yes"};
				}else{
					return new String[]{"no",backData[0],backData[1],backData[2],backData[3]};
				}
		}
		@Override
		public Context getActivityContext() {
			return this;
		}
	
	
}
