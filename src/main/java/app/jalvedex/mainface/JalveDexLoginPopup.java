/*
 * Builds a login panel that is added into a host RelativeLayout and shown or hidden with an
 * animation, plus a PopupWindow dropdown of saved accounts under the account field.
 * requestPopupState posts message 3 to a WeakHandler built around this object, and onMessage runs
 * updateVisibility, which adds the panel to the host the first time and fills it with saved
 * credentials. createView inflates the layout once. attachView sizes it, binds the fields and
 * buttons, loads the saved accounts into accountList and builds the list view over that same list.
 * The buttons hand login (0), register (1) and Facebook (2) events to the FacebookCallback.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import an1.loginreg_new.MessageListener;
import an1.loginreg_new.WeakHandler;
import an1.uiface.use.FacebookCallback;
import calvator.paymentStuff.totoleJob.facesizedeal;
import an1.zt.totalset.DebugLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class JalveDexLoginPopup implements MessageListener
{
	PopupWindow popupWindow;
	
	View rootView;
	protected Context context;
	/**
	 * Shared with the ArrayAdapter from createListView and filled by fillList, so it is changed in
	 * place and never replaced.
	 */
	List accountList;
	private ListView listView;
	HashMap savedAccounts;
	CheckBox rememberCheck;
	EditText accountField;
	EditText passwordField;
	
	String account;
	String password;
	FacebookCallback listener;
	ImageButton loginButton;
	ImageButton listButton;
	ImageButton registerButton;
	ImageButton facebookButton;
	
	private String savedUser;
	private String savedPassword;
	/**
	 * True while the dropdown is open. showPopup sets it and LoginDismissListener clears it.
	 */
	boolean popupShowing;
	boolean remember;
	
	/**
	 * Set on the inflated root so that updateVisibility can find a panel already added to the
	 * host.
	 */
	private static String viewTag = "LP_CHANGE_LOGINPOPWIN_NAME_201404141037";
	
	public JalveDexLoginPopup(Context context)
	{
		rootView = null;
		this.context = null;
		account = null;
		password = null;
		accountField = null;
		passwordField = null;
		listener = null;
		popupWindow = null;
		popupShowing = false;
		listView = null;
		accountList = new ArrayList();
		savedAccounts = null;
		listButton = null;
		loginButton = null;
		registerButton = null;
		facebookButton = null;
		rememberCheck = null;
		remember = true;
		
		savedUser = null;
		savedPassword = null;
		
		this.context = context;
	}
	boolean validateInput(String userName, String password)
	{
		return new AccountManager().validateInput(context, userName, password);
	}
	/**
	 * which 0 hides the tagged panel with the exit animation and leaves it in the layout as
	 * INVISIBLE. which 1 adds the panel if the host lacks it, re-enables the buttons disabled by a
	 * click, refills the fields and animates the panel in. For the add, host must be a
	 * RelativeLayout.
	 */
	void updateVisibility(int which, View host)
	{
		System.gc();
		View popupView = host.findViewWithTag(viewTag);
		switch (which)
		{
		case 0:
			if (popupView != null)
			{
				DebugLogger.getInstance().log("popshow", "lpchangeregpopwin diss");
				popupView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_exit));
				popupView.setVisibility(View.INVISIBLE);
			}
			break;
		case 1:
			if (popupView == null)
			{
				popupView = createView();
				((RelativeLayout)host).addView(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			}
			enableButtons();
			// The values come from loadSavedAccount, which postPopupState runs before posting the
			// show message. Null values leave the fields empty.
			fillFields(savedUser, savedPassword);
			if (rememberCheck != null)
			{
				rememberCheck.setChecked(true);
			}
			popupView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.popup_enter));
			popupView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	private void bindViews(View root)
	{
		root.findViewById(R.id.jalvedex_login_close).setOnClickListener(new LoginCloseClickListener(this));
		accountField = (EditText)root.findViewById(R.id.an1_jalvedex_loginname);
		passwordField = (EditText)root.findViewById(R.id.an1_jalvedex_loginwords);
		
		loginButton = (ImageButton)root.findViewById(R.id.an1_jalvedex_loginbut);
		loginButton.setOnClickListener(new LoginSubmitClickListener(this));
		registerButton = (ImageButton)root.findViewById(R.id.an1_jalvedex_regbut);
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));
		facebookButton = (ImageButton)root.findViewById(R.id.an1_jalvedex_fbbut);
		facebookButton.setOnClickListener(new LoginFacebookClickListener(this));
		listButton = (ImageButton)root.findViewById(R.id.an1_jalvedex_listbut);
		listButton.setOnClickListener(new LoginListButtonClickListener(this));
		
		rememberCheck = (CheckBox)root.findViewById(R.id.an1_ddt_mycheck_sigle);
		rememberCheck.setChecked(true);
	}
	private void postPopupState(View host, int visible)
	{
		if (visible == 1)
		{
			// The saved credentials are read before posting so that updateVisibility(1) fills the
			// fields with current values.
			loadSavedAccount();
		}
		handler.obtainMessage(3, visible, 0, host).sendToTarget();
	}
	private void fillFields(String userName, String password)
	{
		if (accountField != null)
		{
			accountField.setText(userName);
		}
		if (passwordField != null)
		{
			passwordField.setText(password);
		}
	}
	private void adjustLayout(View root)
	{
		root.findViewById(R.id.lppopwindow_root_RelativeLayout).setOnClickListener(new LoginRootClickListener(this));
		View popupRoot = root.findViewById(R.id.lunqi360_layout_pop_root);
		ViewGroup.LayoutParams layout = popupRoot.getLayoutParams();
		// facebyweight takes the designed width and returns width at index 0, height at index 1.
		int width_height[] = facesizedeal.getmykind().facebyweight(layout.width);
		layout.width = width_height[0];
		layout.height = width_height[1];
		popupRoot.setLayoutParams(layout);
	}
	final void ensurePopup()
	{
		if (popupWindow == null)
		{
			// Created once with the account field's current width, so the field must already be
			// laid out. The height is a fixed 200 pixels.
			popupWindow = new PopupWindow(listView, accountField.getWidth(), 200);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			
			// The background drawable lets outside touches dismiss the window, which then runs
			// LoginDismissListener.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOnDismissListener(new LoginDismissListener(this));
		}
	}
	final void showPopup()
	{
		ensurePopup();
		if (!popupWindow.isShowing())
		{
			Rect globalRect = new Rect();
			accountField.getGlobalVisibleRect(globalRect);
			// Anchored at the field's on-screen left and bottom edges so that the list drops down
			// just under the account field.
			popupWindow.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT, globalRect.left, globalRect.bottom);
			popupShowing = true;
		}
	}
	private ListView createListView()
	{
		ListView list = new ListView(context);
		// The adapter wraps accountList itself, so later changes to the list appear after
		// refreshList calls notifyDataSetChanged.
		list.setAdapter(new ArrayAdapter(context, R.layout.an1_activity_login_pop, accountList));
		list.setDivider(null);
		list.setFadingEdgeLength(0);
		list.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.white));
		list.setCacheColorHint(0);
		list.setOnItemClickListener(new LoginItemClickListener(this));
		return list;
	}
	private void loadRecords()
	{
		savedAccounts = (new AccountManager()).loadAccountMap(context);
		fillList();
	}
	/**
	 * Appends each saved account name in the map's iteration order without clearing first, so
	 * reloadRecords empties accountList beforehand to avoid duplicates.
	 */
	private void fillList()
	{
		Map.Entry entries;
		for (Iterator iterator = savedAccounts.entrySet().iterator(); iterator.hasNext(); accountList.add((String)entries.getKey()))
		{
			entries = (Map.Entry)iterator.next();
		}

	}
	private void refreshList()
	{
		ListAdapter adapter;
		if (listView != null && (adapter = listView.getAdapter()) != null)
		{
			((BaseAdapter)adapter).notifyDataSetChanged();
		}
	}
	private void loadSavedAccount()
	{
		String savedCredit[] = (new AccountManager()).loadSavedCredentials(context);
		// A null array or one with fewer than two entries clears both saved values. Otherwise the
		// first entry is the user and the second the password.
		if (savedCredit == null || savedCredit.length < 2)
		{
			savedUser = null;
			savedPassword = null;
		} else
		{
			savedUser = savedCredit[0];
			savedPassword = savedCredit[1];
		}
	}

	public View createView()
	{
		if (rootView == null)
		{
			rootView = ((Activity)context).getLayoutInflater().inflate(R.layout.lunqi_jalvedex_loginpop, null);
			attachView(rootView);
			rootView.setTag(viewTag);
		}
		return rootView;
	}
	public void setListener(FacebookCallback listener)
	{
		this.listener = listener;
	}
	@Override
	public void onMessage(Message msg)
	{
		switch (msg.what)
		{
		case 0:
			// obj is "account,password" from LoginItemClickListener. For example, "amy,pw1" sets
			// amy and pw1, so neither value may contain a comma.
			String userPwd[] = ((String)msg.obj).split(",");
			accountField.setText(userPwd[0]);
			passwordField.setText(userPwd[1]);
			break;
		case 1:
			Toast.makeText(context, (String)msg.obj, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			refreshList();
			break;
		case 3:
			updateVisibility(msg.arg1, (View)msg.obj);
		default:
			break;
		}
	}

	/**
	 * Order matters here: loadRecords fills accountList before createListView wraps it, and
	 * bindViews sets accountField before ensurePopup later reads its width.
	 */
	public void attachView(View root)
	{
		adjustLayout(root);
		bindViews(root);
		loadRecords();
		listView = createListView();
	}
	
	public void requestPopupState(View host, int visible)
	{
		postPopupState(host, visible);
	}
	public void disableButtons()
	{
		if (loginButton != null)
		{
			loginButton.setEnabled(false);
		}
		if (registerButton != null)
		{
			registerButton.setEnabled(false);
		}
		if (facebookButton != null)
		{
			facebookButton.setEnabled(false);
		}
	}
	public void enableButtons()
	{
		if (loginButton != null)
		{
			loginButton.setEnabled(true);
		}
		if (registerButton != null)
		{
			registerButton.setEnabled(true);
		}
		if (facebookButton != null)
		{
			facebookButton.setEnabled(true);
		}
	}
	public void reloadRecords()
	{
		// Both collections are emptied before loadRecords so that fillList adds no duplicates.
		// Message 2 then refreshes the adapter through the handler.
		accountList.clear();
		savedAccounts.clear();
		loadRecords();
		handler.obtainMessage(2).sendToTarget();
	}
	public boolean isRememberChecked()
	{
		// Before bindViews runs there is no checkbox, so the answer defaults to true, matching the
		// initial remember value.
		return rememberCheck != null ? rememberCheck.isChecked() : true;
	}
	WeakHandler handler;
	{
		handler = new WeakHandler(this);
	}
}
