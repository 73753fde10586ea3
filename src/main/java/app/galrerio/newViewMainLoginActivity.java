/*
 * Runs the account login screen. onCreate sets the layout, shows the loading view and starts
 * InitTask. initViews finds the widgets, scales their text through the shared ScaleHelper,
 * attaches a listener to each control, wires the demo popup and binds the saved-account list, then
 * hides the loading view. Child-activity results come through onActivityResult, which routes each
 * request code to a handler that finishes this screen, stays quiet or posts message 6 with text.
 * Messages 100 and 200 show or hide the popup and the account list, and back presses close these
 * before leaving.
 */
package app.galrerio;

import an1.example.testfacec.R;
import app.jalvedex.mainface.AccountManager;
import an1.galrerio.helper.LoginController;
import an1.galrerio.helper.SavedAccountController;
import an1.galrerio.helper.LoginHelper;
import an1.galrerio.helper.ScaleHelper;
import an1.zt.totalset.InputValidator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

public class newViewMainLoginActivity extends xinViewActivity
{
	EditText usernameInput;
	EditText passwordInput;
	private Button playDemoButton;
	private Button facebookLoginButton;
	private LinearLayout googleLoginLayout;
	private Button loginButton;
	private TextView signUpText;
	private TextView getBackText;
	private TextView goRegisterText;
	private TextView noUsernameText;
	private TextView forgetPwdText;
	private ImageView settingsImage;
	private ImageView backImage;
	/**
	 * The demo popup, found in initPopupViews; it is null until then, which playDemo and
	 * onBackPressed check.
	 */
	View popupView;
	/**
	 * Root of the saved-account list, shown or hidden through message 200.
	 */
	View userListView = null;
	
	/**
	 * Created only by initSavedAccounts; while it is null, loadLoginData and bindUserInput skip
	 * their work.
	 */
	SavedAccountController savedAccounts = null;
	
	private ImageButton usernamesButton = null;
	
	CheckBox singleCheckBox = null;
	
    /**
     * Branches on LoginHelper.getTryPlayFirst: 0 and 2 start an automatic login through a
     * LoginController tied to loadView, 1 shows the demo popup, and any other value does nothing.
     */
    void playDemo(Context ctx) {
        switch (LoginHelper.getTryPlayFirst(ctx)) {
            case 0:
                new LoginController(this, loadView).autoLogin();
                break;
            case 1:
                // Show popup
                if (popupView != null) {
                    popupView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                new LoginController(this, loadView).autoLogin();
                break;
        }
    }
	
	
    /**
     * Forwards request codes 10010 and 10020 to thirdPartyLogin and reports them handled; any
     * other code returns false, so the caller hands it to the superclass.
     */
    private boolean handleGooglePlusResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10010 || requestCode == 10020) {
            thirdPartyLogin.onActivityResult(requestCode, resultCode, data);
            return true;
        }
        return false;
    }


    /**
     * Validate username and password input
     * @return true if input is valid
     */
    boolean validateCredentials(Context ctx, String username, String password) {
        // Check username
        if (username == null || username.length() <= 0) {
            Toast.makeText(ctx, "帳號不能為空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Checks stop at the first failure, so only one toast shows: for example, "ab" fails this
        // 3-32 length test before the password is examined. Lengths 3 and 32 are both accepted.
        if (username.length() < 3 || username.length() > 32) {
            Toast.makeText(ctx, "帳號只能是3-32位數字或字母（區分大小寫）開頭+數字字母的郵箱，\n及3-32位數字組成的手機號", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Check password
        if (password == null || password.length() <= 0) {
            Toast.makeText(ctx, "密碼不能為空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Password rules beyond being non-empty are left to InputValidator.isValidPassword.
        if (!InputValidator.isValidPassword(password)) {
            Toast.makeText(ctx, "請輸入6-20位數字或字母組合的密碼", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Always returns true, so register results never reach the superclass. Null data posts a
     * failure text. Code 1024 finishes this screen and passes the result on, 1021 and 1022 are
     * dropped silently, and any other code shows the text from LoginHelper.getResultInfo.
     */
    private boolean handleRegisterResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            handler.obtainMessage(6, "註冊失敗，請再次重試").sendToTarget();
            return true;
        }
        switch (resultCode) {
            case 1024:
                finishWithResult(requestCode, resultCode, data);
                return true;
            case 1022:
            case 1021:
                break;
            default: {
                String resultInfo = LoginHelper.getResultInfo(data);
                handler.obtainMessage(6, resultInfo).sendToTarget();
                break;
            }
        }
        return true;
    }

    /**
     * Unlike the other handlers, code 1025 starts the load task and then falls through to show the
     * result text as well. Code 1024 finishes with the result, 1021 and 1022 return silently, and
     * other codes only show the text.
     */
    private boolean handleBindResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            handler.obtainMessage(6, "Unknown Result").sendToTarget();
            return true;
        }
        switch (resultCode) {
            case 1024:
                finishWithResult(requestCode, resultCode, data);
                return true;
            case 1022:
            case 1021:
                return true;
            case 1025:
                startLoadTask();
                break;
            default:
                break;
        }
        String resultInfo = LoginHelper.getResultInfo(data);
        handler.obtainMessage(6, resultInfo).sendToTarget();
        return true;
    }


    /**
     * Never finishes the screen: 1021 and 1022 are dropped, and every other code, 1024 included,
     * only shows the result text.
     */
    private boolean handleGetBackPwdResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            handler.obtainMessage(6, "Unknown Result").sendToTarget();
            return true;
        }
        switch (resultCode) {
            case 1022:
            case 1021:
                break;
            default:
                String resultInfo = LoginHelper.getResultInfo(data);
                handler.obtainMessage(6, resultInfo).sendToTarget();
                break;
        }
        return true;
    }

    /**
     * requestCode is not used; the child's result code and Intent go to setResult unchanged before
     * finish, so the caller receives, for example, 1024 with that Intent.
     */
    private void finishWithResult(int requestCode, int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    /**
     * Follows the same rules as handleRegisterResult, except that null data shows "Unknown
     * Result".
     */
    private boolean handleModifyPwdResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            handler.obtainMessage(6, "Unknown Result").sendToTarget();
            return true;
        }
        switch (resultCode) {
            case 1024:
                finishWithResult(requestCode, resultCode, data);
                return true;
            case 1022:
            case 1021:
                break;
            default: {
                String resultInfo = LoginHelper.getResultInfo(data);
                handler.obtainMessage(6, resultInfo).sendToTarget();
                break;
            }
        }
        return true;
    }


	/**
	 * Every findViewById here reads the layout set in onCreate, so this must run after
	 * setContentView. loadView is shown while the widgets are wired and hidden at the end.
	 */
	final void initViews()
	{		
		
		loadView.setVisibility(View.VISIBLE);
		
		googleLoginLayout = findViewById(R.id.glogin);
		usernameInput = findViewById(R.id.username);
		passwordInput = findViewById(R.id.password);
		facebookLoginButton = findViewById(R.id.flogin);
		playDemoButton = findViewById(R.id.playdemo);
		loginButton = findViewById(R.id.login);
		signUpText = findViewById(R.id.sign);
		getBackText = findViewById(R.id.getback);
		goRegisterText = findViewById(R.id.go_register);
		noUsernameText = findViewById(R.id.no_username);
		forgetPwdText = findViewById(R.id.forgetpwd);
		settingsImage = findViewById(R.id.myset);
		backImage = findViewById(R.id.main_myback);
		// Scale text elements based on screen size
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        ScaleHelper.getInstance().setScreenSize(screenWidth, screenHeight);

        ScaleHelper.getInstance().scaleText(usernameInput);
        ScaleHelper.getInstance().scaleText(passwordInput);
        ScaleHelper.getInstance().scaleText(playDemoButton);
        ScaleHelper.getInstance().scaleText(facebookLoginButton);
        ScaleHelper.getInstance().scaleText(loginButton);
        ScaleHelper.getInstance().scaleText(signUpText);
        ScaleHelper.getInstance().scaleText(getBackText);
        ScaleHelper.getInstance().scaleText(goRegisterText);
        ScaleHelper.getInstance().scaleText(noUsernameText);
        ScaleHelper.getInstance().scaleText(forgetPwdText);
		
		singleCheckBox = (CheckBox) findViewById(R.id.an1_ddt_mycheck_sigle);

        ScaleHelper.getInstance().scaleText(singleCheckBox);

		// Each listener receives this activity so it can call back into it on click.
		googleLoginLayout.setOnClickListener(new GoogleLoginListener(this));
		facebookLoginButton.setOnClickListener(new FacebookLoginListener(this));
		playDemoButton.setOnClickListener(new PlayDemoListener(this));
		loginButton.setOnClickListener(new LoginSubmitListener(this));
		settingsImage.setOnClickListener(new OpenDbaListener(this));
		backImage.setOnClickListener(new CloseListener(this));
		getBackText.setOnClickListener(new OpenGetBackPwdListener(this));
		goRegisterText.setOnClickListener(new OpenRegisterListener(this));
		
		// Wires the popup buttons. playDemo reads popupView, which is assigned here.
		initPopupViews();
		
		// Both views are found before bindUserInput, which passes userListView on to the
		// saved-account controller.
		usernamesButton = findViewById(R.id.main_usernames);
		userListView = findViewById(R.id.lunqi_listroot_new);
		
		// Does nothing until initSavedAccounts has created savedAccounts. userListView must
		// already be found.
		bindUserInput(userListView, usernameInput, passwordInput);
		
		loadView.setVisibility(View.INVISIBLE);
		usernamesButton.setOnClickListener(new ShowViewListener(this));
		
	}
	
	
	private void startInitTask()
	{
		// InitTask and LoadTask each run with a single Integer argument of 0.
		InitTask task = new InitTask(this);
		task.execute(new Integer[]{0});
	}
	
	
	
	private void initPopupViews()
	{
	
		// popupView is assigned here, so playDemo and onBackPressed see null before this runs and
		// leave the popup alone.
		popupView = findViewById(R.id.lunqi_pop_new);
		// The three popup buttons are looked up inside popupView rather than in the whole layout.
		popupView.findViewById(R.id.gogame).setOnClickListener(new HideAndOpenListener(this));
		
		
		popupView.findViewById(R.id.chooseband).setOnClickListener(new OpenBandListener(this));
		
		
		popupView.findViewById(R.id.demo_myback).setOnClickListener(new HideViewListener(this));
	}
	
	
	
	
	final void loadLoginData()
	{
		// Two separate AccountManager instances read the history map and the saved credentials. A
		// null from either is replaced with an empty map or a two-slot array of nulls, so the
		// controller never receives null.
		HashMap accountHistory = new AccountManager().loadAccountMap(this);
		String[] lastLogin = new AccountManager().loadSavedCredentials(this);
		
		if(accountHistory == null)
		{
			accountHistory = new HashMap();
		}
		if(lastLogin == null)
		{
			lastLogin = new String[2];
		}
		
		// Without a controller the loaded data is discarded; initSavedAccounts creates the
		// controller before calling this method.
		if(savedAccounts != null)
		{
			savedAccounts.setAccountMap(accountHistory);
			savedAccounts.setCredentials(lastLogin);
		}
	}
	
	
	
	
	public void initSavedAccounts()
	{
		// The controller must exist before loadLoginData runs, or the data it loads is dropped.
		this.savedAccounts = new SavedAccountController(this);
		loadLoginData();
	}
	
	
	@Override
	public void onMessage(Message msg)
	{
		// The superclass sees every message first. This class adds codes 100 and 200, where arg1 0
		// hides the popup or the account list and any other arg1 shows it.
		super.onMessage(msg);
		
		switch(msg.what)
		{
			case 100:
			// INVISIBLE is used rather than GONE, so the hidden view still takes its layout space.
			this.popupView.setVisibility(msg.arg1 == 0 ? View.INVISIBLE : View.VISIBLE);
		    break;
			
			case 200:
			this.userListView.setVisibility(msg.arg1 == 0 ? View.INVISIBLE : View.VISIBLE);
		    break;
		}
	}
	
	
	
	
	public void bindUserInput(View userListView, EditText usernameInput, EditText passwordInput)
	{
		if(this.savedAccounts != null)
		{
			// init is called on each call of this method, just before bindInputs.
			this.savedAccounts.init();
			this.savedAccounts.bindInputs(userListView, usernameInput, passwordInput);
		}
	}
	
	
	
	
	public void startLoadTask()
	{
		LoadTask task = new LoadTask(this);
		task.execute(new Integer[]{0});
	}


	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        // Each handler returns true for the code routed to it, so handled stays false only for
        // request codes outside this list, and those go to the superclass.
        boolean handled = false;
		switch(requestCode)
		{
		    case 10010:
		        handled = handleGooglePlusResult(requestCode, resultCode, data);
		        break;
		    case 20001:
		        handled = handleModifyPwdResult(requestCode, resultCode, data);
		        break;
		    case 20000:
		        handled = handleBindResult(requestCode, resultCode, data);
		        break;
		    case 20002:
		        handled = handleRegisterResult(requestCode, resultCode, data);
		        break;
		    case 20003:
		        handled = handleGetBackPwdResult(requestCode, resultCode, data);
		        break;
		    default:
		        break;
		}
		
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
	}
	
	
	
	
	@Override
	public void onBackPressed()
	{
		// Back closes the popup first and the account list second, and finishes only when neither
		// is visible. With both shown, the first two presses post codes 100 and 200 with arg1 0,
		// and a third press finishes.
		if(popupView != null && popupView.getVisibility() == View.VISIBLE)
		{
			handler.obtainMessage(100, 0, 0).sendToTarget();
		}
		else if(userListView != null && userListView.getVisibility() == View.VISIBLE)
		{
			handler.obtainMessage(200, 0, 0).sendToTarget();
		}
		else
		{
			// This is a two-argument overload called with 1002 and null, not the private
			// three-argument helper in this class.
			this.finishWithResult(1002, null);
		}
	}
	
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.lunqi_loginregroot_newview);
		// loadView is assigned before attachClickHandler and setVisibility use it.
		loadView = findViewById(R.id.lunqi_loadView_new);
		
		
		LoginHelper.attachClickHandler(loadView);
		
		
		
	    loadView.setVisibility(View.VISIBLE);
	    

	    // onCreate itself calls neither initViews nor initSavedAccounts; it only starts InitTask
	    // after showing the loading view.
	    startInitTask();
		
	}
	
	
	
	
}
