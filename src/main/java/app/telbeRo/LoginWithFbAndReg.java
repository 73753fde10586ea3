/*
 * Login and registration screen that holds a login popup and a register popup in one root layout
 * and offers Google Plus sign-in. onCreate reads the option type from the intent, exits with 1001
 * for types 2 and 3, and otherwise sets the mode, starts the Google Plus client and builds the
 * views on InitViewsThread. Worker threads post MSG_ codes to the handler, and onMessage acts on
 * them. busyCounter tracks running network work, which drives the loading view and blocks the back
 * key.
 */
package app.telbeRo;

import an1.checkService.LocalStore;
import an1.example.testfacec.R;
import an1.loginreg_new.LoginRegPopupView;
import an1.loginreg_new.LoginWithFbActivity;
import an1.loginreg_new.MessageListener;
import an1.loginreg_new.RegisterView;
import an1.loginreg_new.ThreadCounter;
import an1.loginreg_new.WeakHandler;
import app.jalvedex.mainface.AccountManager;
import calvator.paymentStuff.totoleJob.facesizedeal;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.HttpClient;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginWithFbAndReg extends LoginWithFbActivity implements
		GooglePlusListener, MessageListener {
	/**
	 * MSG_SHOW_PAGE and MSG_SHOW_LOADING read arg1; MSG_SHOW_TOAST and MSG_GOOGLE_ERROR_DIALOG
	 * read obj as a String.
	 */
	public static final int MSG_INIT_EVENT = 0;
	public static final int MSG_REGISTER_INIT = 1;
	public static final int MSG_SHOW_PAGE = 2;
	public static final int MSG_UPDATE_UI = 3;
	public static final int MSG_ENABLE_LOGIN_BUTTONS = 4;
	public static final int MSG_ENABLE_REGISTER_BUTTONS = 5;
	public static final int MSG_SHOW_TOAST = 6;
	public static final int MSG_SHOW_LOADING = 7;
	public static final int MSG_DISABLE_LOGIN_BUTTONS = 8;
	public static final int MSG_GOOGLE_ERROR_DIALOG = 9;

	GooglePlusClient googlePlusClient = null;
	private View loadingView = null;

	/**
	 * The page shown first, taken from the intent's option type in onCreate.
	 */
	int mode = 0;

	WeakHandler handler = new WeakHandler(this);
	String account = null;
	String password = null;

	/**
	 * Counts running network jobs; updateBusy changes it and onBackPressed checks it.
	 */
	private ThreadCounter busyCounter = new ThreadCounter();
	View rootView;
	LoginRegPopupView loginView;
	RegisterView registerView;

	/**
	 * Animates one popup in and the other out; any type other than 0 or 1 leaves both as they are.
	 */
	private void showPage(int type) {
		if (0 == type) {
			animateView(rootView.findViewById(R.id.lunqi_login_new), true);
			animateView(rootView.findViewById(R.id.lunqi_reg_new), false);
		} else if (1 == type) {
			animateView(rootView.findViewById(R.id.lunqi_login_new), false);
			animateView(rootView.findViewById(R.id.lunqi_reg_new), true);
		}
	}

	/**
	 * enable plays popup_enter and makes the view VISIBLE; otherwise popup_exit plays and the view
	 * becomes GONE.
	 */
	private void animateView(View view, boolean enable) {
		if (enable) {
			final Animation a = AnimationUtils.loadAnimation(this,
					R.anim.popup_enter);
			view.setAnimation(a);
			view.setVisibility(View.VISIBLE);
		} else {
			final Animation a = AnimationUtils.loadAnimation(this,
					R.anim.popup_exit);
			view.setAnimation(a);
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Each call adds or removes one job; updateCount's result picks arg1 1 to show loading or 0 to
	 * hide it, posted as MSG_SHOW_LOADING so worker threads can call this.
	 */
	void updateBusy(boolean added) {
		if (busyCounter.updateCount(added))
			handler.obtainMessage(LoginWithFbAndReg.MSG_SHOW_LOADING, 1, 0)
					.sendToTarget();
		else
			handler.obtainMessage(LoginWithFbAndReg.MSG_SHOW_LOADING, 0, 0)
					.sendToTarget();
	}

	/**
	 * The loading view is found and given its click listener only on first use; type 1 shows it,
	 * any other value hides it.
	 */
	void showLoadingView(int type) {
		if (null == loadingView) {
			loadingView = rootView.findViewById(R.id.lunqi_loadView_new);
			loadingView.findViewById(R.id.lunqi_new_loadingview_rootlayout)
					.setOnClickListener(new LoadingToastListener(this));
		}
		if (loadingView != null)
			loadingView.setVisibility(1 == type ? View.VISIBLE : View.GONE);
	}

	/**
	 * e.g. back with no work running exits with 1002, and incomplete options in onCreate exit with
	 * 1001.
	 */
	final void exitWithResult(int result, String s) {
		final AccountManager am = new AccountManager();
		am.buildResultIntent(this, result, s);
		finish();
	}

	final void onLoginMessage(String s) {

	}

	public void loginWithGooglePlus() {
		new GooglePlusLoginTask(this).execute(new Integer[] { Integer.valueOf(0) });
	}

	// result: {code, msg, raw response}
	@SneakyThrows
	@SuppressWarnings("unchecked")
	public String[] loginWithSession(String sessionId) {
		// Posts the session id with fixed login parameters; a null reply gives null, a missing
		// code becomes "-1" and a missing msg "", and SneakyThrows lets a JSONException reach the
		// caller unchecked.
		String[] strings;
		final List param = new LinkedList();
		param.add(new BasicNameValuePair("method", "mobile_auth"));
		param.add(new BasicNameValuePair("callback", null));
		param.add(new BasicNameValuePair("sitecode", AppConfig.siteCode));
		param.add(new BasicNameValuePair("mos", "android"));
		param.add(new BasicNameValuePair("SessionID_LP", sessionId));
		param.add(new BasicNameValuePair("type", "login"));
		final String sLogin = HttpClient.getInstance().post("https://login.portal.example/login.do",
				param);
		if (sLogin == null) {
			strings = null;
		} else {
			final JSONObject j = new JSONObject(sLogin);
			strings = new String[3];
			strings[0] = j.has("code") ? j.getString("code") : "-1";
			strings[1] = j.has("msg") ? j.getString("msg") : "";
			strings[2] = sLogin;
		}
		return strings;
	}

	/**
	 * Needs loginView to exist; sets both listeners, then queues MSG_INIT_EVENT so the Google Plus
	 * buttons are wired from onMessage.
	 */
	final void setupCallbacks() {
		loginView.setListener(new LoginUiCallback(this));
		getController().setListener(new BuildLoginCallback(this));
		handler.obtainMessage(LoginWithFbAndReg.MSG_INIT_EVENT).sendToTarget();

	}

	/**
	 * Runs for MSG_INIT_EVENT: initialises the login view and binds the Google Plus button and its
	 * info icon.
	 */
	private void setupGooglePlusButtons() {
		loginView.init();
		findViewById(R.id.lunqi_loadView_new_GOOGLEPLUS).setOnClickListener(
				new LoginButtonClickListener(this));
		findViewById(R.id.lunqi_gplus_info).setOnClickListener(
				new GooglePlusOptionsClickListener(this));
	}

	/**
	 * Needs registerView; queues MSG_REGISTER_INIT so initView runs from onMessage.
	 */
	final void setupRegister() {
		registerView.setListener(new RegisterUiCallback(this));
		handler.obtainMessage(LoginWithFbAndReg.MSG_REGISTER_INIT)
				.sendToTarget();
	}

	private void initRegister() {
		registerView.initView();
	}

	final void startLoginTask() {
		new LoginTask(this, this, rootView).startTask();
	}

	final void startRegisterTask() {
		new RegisterTask(this, this, rootView).startTask();
	}

	final void startTryPlayLogin() {
		new TryPlayLoginTask(this, this, rootView).startTask();
	}

	final void restoreSavedLogin() {
		LocalStore store;
		// For tryplay accounts
		store = new LocalStore();
		final String[] szFrom = new String[] { "TRYPLAY_GETDBDATA_TILEDUSERNAME",
				"TRYPLAY_GETDBDATA_TILEDPASSWORD" };
		String as[] = store.readValues(this, "TRYPLAY_GETDBDATA_KEEPNAME", szFrom);
		// The try-play name and password are saved as an account only when both differ from the
		// no-data marker.
		if(as!=null&&!as[0].equals("LUNQI_LASTSERVICE_KEEP_NODATA")&&!as[1].equals("LUNQI_LASTSERVICE_KEEP_NODATA")) {
			(new AccountManager()).saveAccount(this, true, as[0], as[1]);
		}
	}

	// {"no", name, password, sitecode, time} when an account is stored, else {"yes"}
	String[] getSavedAccounts() {
		final String[] szFrom = new LocalStore().readValues(this, "TRYPLAY_GETDBDATA_KEEPNAME",
				new String[] { "TRYPLAY_GETDBDATA_USERNAME",
						"TRYPLAY_GETDBDATA_USERPASSWORDS",
						"TRYPLAY_GETDBDATA_USERSITECODE",
						"TRYPLAY_GETDBDATA_USERTIME" });

		String str[] = null;
		// Either name or password holding the no-data marker counts as nothing stored; e.g. a
		// stored name with no password still returns {"yes"}.
		if ((szFrom[1].equals("LUNQI_LASTSERVICE_KEEP_NODATA")) || (szFrom[0].equals("LUNQI_LASTSERVICE_KEEP_NODATA")))
			str = new String[]{ "yes" };
		else
			str = new String[]{
				"no",
				szFrom[0],
				szFrom[1],
				szFrom[2],
				szFrom[3] };
		
		return str;
	}

	// result: {code, msg, sessionID}
	@SneakyThrows
	public String[] fetchGoogleUser(String account) {
		// Exchanges the account's access token and the package name for a session; a null reply
		// gives null, and missing fields default to "-1", "" and "".
		final String token;
		token = this.googlePlusClient.getAccessToken(account);
		final List param = new ArrayList();
		param.add(new BasicNameValuePair("access_token", token));
		param.add(new BasicNameValuePair("packagename", getPackageName()));
		final String sRequest = HttpClient.getInstance().post(
				"https://port.portal.example/google/mobile_request.jsp", param);
		String as[] = null;
		if (sRequest != null) {
			final JSONObject j = new JSONObject(sRequest);
			as = new String[3];
			as[0] = j.has("code") ? j.getString("code") : "-1";
			as[1] = j.has("msg") ? j.getString("msg") : "";
			as[2] = j.has("sessionID") ? j.getString("sessionID") : "";
		}
		return as;
	}

	// result: {code, appid}
	public String[] initGooglePlus() throws JSONException {
		// Posts the game code; a null reply returns null, a malformed one throws JSONException.
		List p;
		String sJSON;
		p = new LinkedList();
		p.add(new BasicNameValuePair("gameCode", AppConfig.gameCode));
		if ((sJSON = HttpClient.getInstance().post(
				"http://port.portal.example/google/mobile_init_request.jsp", p)) == null)
			return null;
		String as[] = new String[2];
		JSONObject j = new JSONObject(sJSON);
		as[0] = j.has("code") ? j.getString("code") : "-1";
		as[1] = j.has("appid") ? j.getString("appid") : "";
		return as;
	}

	@Override
	public Context getActivityContext() {
		return this;
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		// Results for request codes 10010 and 10020 go only to the Google Plus client; every other
		// result goes to the superclass.
		if (requestCode == 10010
				|| requestCode == 10020) {
			googlePlusClient.onActivityResult(requestCode, responseCode, intent);
			return;
		}

		super.onActivityResult(requestCode, responseCode, intent);

	}

	@Override
	public void onBackPressed() {
		// While any network job runs, back only shows a toast; otherwise the screen exits with
		// 1002.
		if (busyCounter.isBusy())
			handler.obtainMessage(LoginWithFbAndReg.MSG_SHOW_TOAST,
					"\u901a\u8a0a\u4e2d\uff0c\u8acb\u52ff\u9000\u51fa")
					.sendToTarget();
		else
			exitWithResult(1002, null);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		final facesizedeal helper = facesizedeal.getmykind();
		helper.putin(getWindowManager().getDefaultDisplay().getWidth(),
				getWindowManager().getDefaultDisplay().getHeight());

		rootView = getLayoutInflater().inflate(
				R.layout.lunqi_loginregroot_newthire, null);
		setContentView(rootView);

		final int nOptions = new AccountManager().parseOptionType(getIntent()
				.getExtras());
		
		// Types 2 and 3 show a short toast and finish with 1001 before any Google Plus or view
		// setup; other values become the start mode.
		if(nOptions==2||nOptions==3 ){
			Toast.makeText(this,"數據不完整，請再次進入",Toast.LENGTH_SHORT).show();
			exitWithResult(1001,null);
		}
		else
		{
			mode = nOptions;
			googlePlusClient = new GooglePlusClient();
			googlePlusClient.init(this);
			startViewInit();
		}
	}

	/*
	 * Create a dialog depending on the passed in id.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// The Google Plus client builds the dialog for id when it can; a null result falls back to
		// the default.
		Dialog dialog = googlePlusClient.createErrorDialog(this, id);

		if (dialog == null)
			return super.onCreateDialog(id);

		return dialog;
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {

		case MSG_SHOW_TOAST:
			Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;

		case MSG_ENABLE_REGISTER_BUTTONS:
			registerView.enableButtons();
			break;

		case MSG_ENABLE_LOGIN_BUTTONS:
			loginView.enableButtons();
			break;

		case MSG_DISABLE_LOGIN_BUTTONS:
			loginView.disableButtons();
			break;

		case MSG_REGISTER_INIT:
			initRegister();
			break;

		case MSG_SHOW_PAGE:
			showPage(msg.arg1);
			break;

		case MSG_UPDATE_UI:
			// Needs both popups, which InitViewsThread creates before posting this message.
			loginView.adjustPopupWidth(rootView
					.findViewById(R.id.lunqi_login_new));
			registerView.adjustPopupWidth(rootView.findViewById(R.id.lunqi_reg_new));
			break;

		case MSG_SHOW_LOADING:
			showLoadingView(msg.arg1);
			break;

		case MSG_INIT_EVENT:
			setupGooglePlusButtons();
			break;

		case MSG_GOOGLE_ERROR_DIALOG:
			showGooglePlusError((String) msg.obj);
			break;

		}
	}

	@Override
	public void onGooglePlusEvent(int eventCode, String error) {

		// 103 starts Google Plus login, 104 shows the error dialog with retry, 105 shows the error
		// as a toast; other codes are ignored.
		switch (eventCode) {
		case 103:
			loginWithGooglePlus();
			break;
		case 104:
			handler.obtainMessage(MSG_GOOGLE_ERROR_DIALOG, 0, 0, error)
					.sendToTarget();
			break;
		case 105:
			handler.obtainMessage(MSG_SHOW_TOAST, 0, 0, error)
					.sendToTarget();
			break;
		}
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

	@Override
	public void onStop() {
		super.onStop();

		googlePlusClient.disconnect();
	}

	private void showGooglePlusError(String error) {
		final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

		alertBuilder.setIcon(R.drawable.lunqi_gplus_icon);
		alertBuilder.setTitle(getString(R.string.an1_google_plus_op));
		// The error code is appended on its own line under the fixed message.
		alertBuilder.setMessage( getString(R.string.an1_google_plus_error)+"\nERROR CODE:"+error);
		alertBuilder.setPositiveButton(
				getString(R.string.an1_google_plus_errortry),
				new ConnectClickListener(this));
		alertBuilder.setNegativeButton(getString(R.string.Cancel),
				new DialogCancelListener(this));

		alertBuilder.create().show();
	}

	/**
	 * Offers sign-out, revoke and cancel for Google Plus, each handled by its own listener.
	 */
	final void showGooglePlusOptions() {
		final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setIcon(R.drawable.lunqi_gplus_icon);
		alertBuilder.setTitle(getString(R.string.an1_google_plus_op));
		alertBuilder.setMessage(getString(R.string.an1_google_plus_opmsg));
		alertBuilder.setPositiveButton(getString(R.string.an1_google_plus_opout),
				new LogoutClickListener(this));
		alertBuilder.setNeutralButton(getString(R.string.an1_google_plus_opremove),
				new RevokeClickListener(this));
		alertBuilder.setNegativeButton(getString(R.string.Cancel),
				new DialogDismissListener(this));

		alertBuilder.create().show();
	}

	/**
	 * InitViewsThread builds the views, then posts the messages that finish setup.
	 */
	private void startViewInit() {
		new InitViewsThread(this).start();
	}
}
