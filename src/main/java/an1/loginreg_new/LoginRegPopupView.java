/*
 * Builds a login form on the view passed to the base class: init binds the fields and buttons,
 * fills them from setSavedAccount if that was called first, then builds the account drop-down
 * list. Login, register and Facebook clicks become callback events 0, 1 and 2, so setListener must
 * run before any click. A valid login disables every button until message 3 re-enables them.
 * onMessage can also fill the fields from "name,password" (0), show a toast (1) or refresh the
 * list (2). reloadAccounts adds stored account names to the list that showPopup displays.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;

import app.jalvedex.mainface.AccountManager;
import an1.zt.totalset.DebugLogger;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import an1.uiface.use.FacebookCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LoginRegPopupView extends BaseView {


	ImageButton listButton = null;
	ImageButton loginButton = null;
	ImageButton registerButton = null;
	ImageButton fbButton = null;
	ImageView tryPlayView = null;
	CheckBox singleCheck = null;

	EditText loginNameInput = null;
	EditText loginPwdInput = null;

	FacebookCallback callback = null;

	PopupWindow popupWindow = null;
	boolean popupShown = false;
	private ListView popupList = null;
	/**
	 * The drop-down adapter holds this same list, so names added here appear only after
	 * refreshPopupList or message 2.
	 */
	List accountNames = new ArrayList();
	HashMap accountMap = null;
	/**
	 * Read only in bindViews, so it has no effect if set after init.
	 */
	String[] savedAccount = null;

	public LoginRegPopupView(Context context, View view) {
		super(context, view);
	}

	private void bindViews(View view) {
		loginNameInput = (EditText) view.findViewById(R.id.an1_jalvedex_loginname);
		loginPwdInput = (EditText) view.findViewById(R.id.an1_jalvedex_loginwords);

		// savedAccount holds { name, password } when set
		if (savedAccount != null && savedAccount.length == 2) {
			loginNameInput.setText(savedAccount[0]);
			loginPwdInput.setText(savedAccount[1]);
		}

		loginButton = (ImageButton) view.findViewById(R.id.an1_jalvedex_loginbut);
		loginButton.setOnClickListener(new LoginClickListener(this));
		registerButton = (ImageButton) view.findViewById(R.id.an1_jalvedex_regbut);
		registerButton.setOnClickListener(new RegisterTabClickListener(this));
		fbButton = (ImageButton) view.findViewById(R.id.an1_jalvedex_fbbut);
		fbButton.setOnClickListener(new FbButtonClickListener(this));
		listButton = (ImageButton) view.findViewById(R.id.an1_jalvedex_listbut);
		listButton.setOnClickListener(new AccountListClickListener(this));

		singleCheck = (CheckBox) view.findViewById(R.id.an1_ddt_mycheck_sigle);
		tryPlayView = (ImageView) view.findViewById(R.id.an1_jalvedex_tryplay);
		tryPlayView.setOnClickListener(new TrialLoginClickListener(this));

		enableButtons();
	}

	final void ensurePopup() {
		if (popupWindow == null) {
			// Sizes the popup from the name field, which has width 0 until it is laid out; a 401
			// px field gives width 401 and height (401/4)*3 = 300.
			popupWindow = new PopupWindow(popupList, loginNameInput.getWidth(), (loginNameInput.getWidth() / 4) * 3);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// A background drawable is needed on older platform versions before outside touches
			// will dismiss a focusable popup.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			popupWindow.setOnDismissListener(new LoginPopupDismissListener(this));
		}
	}

	final void showPopup() {
		ensurePopup();
		// Calling this while the popup is already up does nothing; popupShown is set only after an
		// actual show.
		if (!popupWindow.isShowing()) {
			View view = getView();
			Rect rect = new Rect();
			loginNameInput.getGlobalVisibleRect(rect);
			// drop the account list just below the login name field
			popupWindow.showAtLocation(view, Gravity.LEFT | Gravity.TOP, rect.left, rect.bottom);

			DebugLogger.getInstance().log("loginViewCtr", "height= " + loginNameInput.getHeight());

			popupShown = true;
		}
	}

	private ListView createPopupList() {
		ListView pwListView = new ListView(getContext());
		// The adapter is given accountNames itself rather than a snapshot.
		pwListView.setAdapter(new ArrayAdapter(getContext(), R.layout.an1_activity_login_pop, accountNames));
		pwListView.setDivider(null);
		pwListView.setFadingEdgeLength(0);
		pwListView.setBackgroundDrawable(getContext().getResources().getDrawable(android.R.color.white));
		// A zero cache color hint stops the list from drawing a dark background while it scrolls
		// over the white drawable.
		pwListView.setCacheColorHint(0);

		pwListView.setOnItemClickListener(new LoginPopupItemClickListener(this));

		return pwListView;
	}


	private void loadAccounts() {
		accountMap = new AccountManager().loadAccountMap(getContext());
		fillAccountNames();
	}

	private void fillAccountNames() {
		// Names are appended in the map's iteration order to whatever the list already holds, and
		// nothing here clears it, so each reload adds the names again.
		Set<Map.Entry> set = accountMap.entrySet();
		for (Map.Entry entry : set) {
			String accountname = (String) entry.getKey();
			accountNames.add(accountname);
		}
	}

	private void refreshPopupList() {
		// Does nothing until initPopupList has built the list.
		if (popupList != null) {
			ListAdapter adapter = popupList.getAdapter();
			if (adapter != null) {
				((BaseAdapter) adapter).notifyDataSetChanged();
			}
		}
	}


	public void init() {
		View view = getView();
		bindViews(view);

		// The list is built after the views are bound, because ensurePopup needs both the list and
		// the name field.
		initPopupList();
	}

	@Override
	public void setListener(FacebookCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// obj is "name,password"
			String[] loginInfo = ((String) msg.obj).split(",");
			loginNameInput.setText(loginInfo[0]);
			loginPwdInput.setText(loginInfo[1]);
			break;

		case 1:
			String info = (String) msg.obj;
			Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			refreshPopupList();
			break;
		case 3:
			enableButtons();
			break;
		}
	}


	public void onLoginClick(final View v) {
		String loginName = loginNameInput.getText().toString();
		String loginPwd = loginPwdInput.getText().toString();

		// The buttons are disabled and event 0 is sent only when validation passes, carrying the
		// same "name,password" form that message 0 parses.
		boolean checkResult = new AccountManager().validateInput(v.getContext(), loginName, loginPwd);
		if (checkResult) {
			// The buttons stay disabled until a message with code 3 calls enableButtons.
			disableButtons();
			callback.onEvent(0, loginName + "," + loginPwd, v);
		}
	}

	public void setSavedAccount(String[] savedAccount) {
		this.savedAccount = savedAccount;
	}

	void initPopupList() {
		popupList = createPopupList();
	}

	public void onRegisterClick(final View v) {
		// Event 1 carries no data, only the clicked view.
		callback.onEvent(1, null, v);
	}

	public void disableButtons() {
		// The null checks let this run before init has bound the buttons.
		if (loginButton != null) {
			loginButton.setEnabled(false);
		}
		if (registerButton != null) {
			registerButton.setEnabled(false);
		}
		if (fbButton != null) {
			fbButton.setEnabled(false);
		}
		if (tryPlayView != null) {
			tryPlayView.setEnabled(false);
		}
	}

	public void onFbClick(final View v) {
		callback.onEvent(2, null, v);
	}

	public void enableButtons() {
		if (loginButton != null) {
			loginButton.setEnabled(true);
		}
		if (registerButton != null) {
			registerButton.setEnabled(true);
		}
		if (fbButton != null) {
			fbButton.setEnabled(true);
		}
		if (tryPlayView != null) {
			tryPlayView.setEnabled(true);
		}
	}

	public void adjustPopupWidth(View v) {
		// Passes the popup root found inside v, not this form's own view, to the width adjustment.
		new AccountManager().adjustLayoutWidth(v.findViewById(R.id.lunqi360_layout_pop_root));
	}

	public void reloadAccounts() {
		loadAccounts();
	}

	public boolean isSingleLogin() {
		// Before init, or when the layout has no such checkbox, this reports single login.
		if (singleCheck == null) {
			return true;
		}

		return singleCheck.isChecked();
	}
}
