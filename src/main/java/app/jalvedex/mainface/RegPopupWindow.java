/*
 * Shows and hides a registration panel inside a RelativeLayout host. The panel carries a fixed
 * tag, so it is inflated once and later only toggled. Other code drives it through the handler:
 * sendViewMessage queues a show or hide (what 3). onMessage also fills in the name and password
 * (what 0), shows a toast (what 1) or clears the fields (what 2). The listeners that bindViews
 * attaches read the fields and report to the FacebookCallback. setCallback must therefore run
 * before the start or back button is tapped.
 */
package app.jalvedex.mainface;

import an1.example.testfacec.R;
import an1.loginreg_new.MessageListener;
import an1.loginreg_new.WeakHandler;
import an1.uiface.use.FacebookCallback;
import calvator.paymentStuff.totoleJob.facesizedeal;
import an1.zt.totalset.DebugLogger;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

public class RegPopupWindow implements an1.loginreg_new.MessageListener {
	/**
	 * Tag put on the inflated panel; toggleRegView uses findViewWithTag to tell whether a host
	 * already holds the panel.
	 */
	static private 
		String TAG_NAME = "LP_CHANGE_REGPOPWIN_NAME_201404231426";
	View regPopupView = null;
	protected Context context = null;
	FacebookCallback callback = null;
	String username = null;
	String password = null;
	ImageButton backButton = null;
	ImageButton startButton = null;
	EditText nameField = null;
	EditText passwordField = null;
	EditText repeatPasswordField = null;
	/**
	 * Created with this instance as its listener. sendMessage and sendViewMessage queue on it,
	 * using the what codes that onMessage handles.
	 */
	WeakHandler handler = new WeakHandler(this);
	
	public RegPopupWindow(Context context){
		this.context = context;
	}
	
	/**
	 * Code 0 hides the tagged panel if it is found. Code 1 inflates and attaches the panel on
	 * first use, then shows it and re-enables the buttons. Any other code does nothing. For code 1
	 * to attach the panel, rootView must be a RelativeLayout.
	 */
	final void toggleRegView(int visibility, View rootView) {
		// This local shadows the field, so whether to attach depends on what rootView contains,
		// not on whether the field is already inflated. When rootView is the panel itself, as in
		// the click listeners, findViewWithTag matches it directly.
		View regPopupView = rootView.findViewWithTag(TAG_NAME);
		
		switch (visibility) {
           case 0:
        	   DebugLogger.getInstance().log("popshow", "lpchangeregpopwin diss");
				if (regPopupView != null) {
					regPopupView.setAnimation(AnimationUtils.loadAnimation(
							context, R.anim.popup_exit));
					regPopupView.setVisibility(View.INVISIBLE);
				}
				break;
                	   
           case 1:
				if (regPopupView == null) {
					regPopupView = getRegView();
					((RelativeLayout)rootView).addView(regPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					}
				regPopupView.setAnimation(AnimationUtils.loadAnimation(context,	R.anim.popup_enter));
				regPopupView.setVisibility(View.VISIBLE);
				// The back and start handlers disable the buttons before hiding the panel, so
				// showing it again must turn them back on.
				enableButtons();
				break;
		}
	}
	
	/**
	 * Makes a click on the panel's root layout hide the panel, then rescales the content layout's
	 * width and height.
	 */
	private void initLayout(View popupRootView){
		
		View popupRootLayout = popupRootView.findViewById(R.id.lppopwindow_root_RelativeLayout);
		popupRootLayout.setOnClickListener(new RegRootClickListener(this));
		View popupLayout = popupRootView.findViewById(R.id.lunqi360_layout_pop_root);
		ViewGroup.LayoutParams layoutParams = popupLayout.getLayoutParams();
		// facebyweight returns width then height, both derived from the layout width alone.
		int[] size = facesizedeal.getmykind().facebyweight(layoutParams.width);
		layoutParams.width = size[0];
		layoutParams.height = size[1];
		popupLayout.setLayoutParams(layoutParams);
	}
		
	/**
	 * Inflates, wires and tags the panel on the first call only; later calls return the same view.
	 * The context must be an Activity for the cast.
	 */
	private View getRegView() {
		if (regPopupView == null) {
			regPopupView = ((Activity)context).getLayoutInflater().inflate(R.layout.lunqi_jalvedex_regpop, null);
			setupView(regPopupView);
			regPopupView.setTag(TAG_NAME);
		}
		return regPopupView;
	}

	/**
	 * The null checks let this run before bindViews has found the fields.
	 */
	private void clearFields() {
		if (nameField != null)
			nameField.setText("");
		if (passwordField != null)
			passwordField.setText("");
		if (repeatPasswordField != null)
			repeatPasswordField.setText("");
	}

	/**
	 * After this, further taps on back or start are ignored until toggleRegView(1) enables the
	 * buttons again.
	 */
	public void disableButtons() {
		if (backButton != null)
			backButton.setEnabled(false);
		if (startButton != null)
			startButton.setEnabled(false);
	}
	
	public void sendMessage(int type, int arg1, int arg2, Object obj) {
		handler.obtainMessage(type, arg1, arg2, obj).sendToTarget();
	}
	
	/**
	 * Queues what 3, which onMessage turns into toggleRegView(visibility, rootView).
	 */
	public void sendViewMessage(int visibility, View rootView) {
		handler.obtainMessage(3, visibility, 0, rootView).sendToTarget();
	}
	public void setCallback(FacebookCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onMessage(Message msg) {
		switch (msg.what) {
	       case 0:
			// obj must look like "user1,abc123", which puts user1 in the name field and abc123 in
			// the password field. Without a comma, data[1] throws.
			String[] data = ((String) msg.obj).split(",");
			nameField.setText(data[0]);
			passwordField.setText(data[1]);
			break;
		   case 1:
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_SHORT).show();
			break;
		   case 2:
			clearFields();
			break;
		   case 3: 
			toggleRegView(msg.arg1, (View) msg.obj);
			break;
		}
	}
	
	/**
	 * Sizing and the root click are set up first; the fields and buttons are bound after that.
	 */
	public void setupView(View rootView) {
		initLayout(rootView);
		bindViews(rootView);
	}

	public void enableButtons() {
		if (backButton != null)
			backButton.setEnabled(true);
		if (startButton != null)
			startButton.setEnabled(true);
	}

	/**
	 * Stores the three text fields and two buttons for the listeners to read, and wires the close,
	 * back and start clicks.
	 */
	void bindViews(View rootView){
		final View regPopCloseButton = rootView.findViewById(R.id.jalvedex_login_close);
		regPopCloseButton.setOnClickListener(new RegCloseListener(this));
		nameField = (EditText) rootView.findViewById(R.id.jalvedex_reg_nametxt);
		passwordField = (EditText) rootView.findViewById(R.id.jalvedex_reg_mimatxt);
		repeatPasswordField = (EditText) rootView.findViewById(R.id.jalvedex_reg_renametxt);
		backButton = (ImageButton) rootView.findViewById(R.id.jalvedex_reg_backtologin);
		backButton.setOnClickListener(new BackToLoginListener(this));
		startButton = (ImageButton) rootView.findViewById(R.id.jalvedex_reg_strart);
		startButton.setOnClickListener(new RegStartListener(this));
	}
	
	public String getTagName() {
		return TAG_NAME;
	}
}
