/*
 * Wraps the registration form: initView binds the three text fields and two buttons and wires
 * their clicks. A submit with equal passwords that pass validation disables the buttons and sends
 * "name,password" to the callback as event 0; back sends event 1. Replies arrive through
 * sendMessage and onMessage: 0 fills the fields, 1 shows a toast, 2 clears them.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;
import app.jalvedex.mainface.AccountManager;
import an1.uiface.use.FacebookCallback;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

public class RegisterView extends BaseView {
	private FacebookCallback callback = null;
	
	public RegisterView(Context context, View view) {
		super(context, view);
	}

	@Override
	public void setListener(FacebookCallback listen) {
		// Stored in this class's own field, so getListener from BaseView does not return it; both
		// click handlers need it set before a click.
		callback = listen;
	}
	
	@Override
	public void onMessage(Message msg) {
		switch(msg.what) {
		case 0:
			// Expects "name,password" in obj; a string without a comma throws when srr[1] is read.
			String sdata = (String) msg.obj;
			String[] srr = sdata.split(",");
			nameField.setText(srr[0]);
			passwordField.setText(srr[1]);
			break;
		case 1:
			String info = (String) msg.obj;
			Toast.makeText(getContext(), info, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			clearFields();
			break;
		}
	}
	
	public void onBackClick(View view) {
		callback.onEvent(1, null, view);
	}
	
	public void adjustPopupWidth(View popup) {
		View layout = popup.findViewById(R.id.lunqi360_layout_pop_root);
		new AccountManager().adjustLayoutWidth(layout);
	}
	
	public void onRegisterClick(View view) {
		account = nameField.getText().toString();
		password = passwordField.getText().toString();
		String rpd = renamePasswordField.getText().toString();
		if(password == null || rpd == null) {
			Toast.makeText(getContext(), "密碼為空或兩次輸入的密碼不同", Toast.LENGTH_SHORT).show();
		}else {
			// Unequal passwords show a toast; equal ones go to validateInput, and a rejection
			// there returns with the buttons still enabled.
			if(password.equals(rpd)) {
				if(new AccountManager().validateInput(getContext(), account, password)) {
					//相等時再進執行註冊
					disableButtons();
					callback.onEvent(0, account+","+password, view);
				}
			}else {
				Toast.makeText(getContext(), "密碼為空或兩次輸入的密碼不同", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	public void initView() {
		bindViews(getView());
	}
	
	public void enableButtons() {
		if(backButton != null) {
			backButton.setEnabled(true);
		}
		if(startButton != null) {
			startButton.setEnabled(true);
		}
	}
	
	private void clearFields() {
		if(nameField != null) 
			nameField.setText("");
		if(passwordField != null) {
			passwordField.setText("");
		}
		if(renamePasswordField != null) {
			renamePasswordField.setText("");
		}
	}
	
	public void disableButtons() {
		if(backButton != null) {
			backButton.setEnabled(false);
		}
		if(startButton != null) {
			startButton.setEnabled(false);
		}
	}
	
	/**
	 * Posts to this view's handler, so onMessage runs on the main thread even when RegisterTask
	 * calls this from its task.
	 */
	public void sendMessage(int what, int arg1, int arg2, Object obj) {
		getHandler().obtainMessage(what, arg1, arg2, obj).sendToTarget();
	}
	
	String account = null;
	String password = null;
	ImageButton backButton = null;
	ImageButton startButton = null;
	EditText nameField = null;
	EditText passwordField = null;
	EditText renamePasswordField = null;
	
	/**
	 * initView must run before any click or message touches the fields; it ends with enableButtons
	 * so both buttons start enabled.
	 */
	private void bindViews(View root) {
		this.nameField = (EditText) root.findViewById(R.id.jalvedex_reg_nametxt);
		this.passwordField = (EditText) root.findViewById(R.id.jalvedex_reg_mimatxt);
		this.renamePasswordField = (EditText) root.findViewById(R.id.jalvedex_reg_renametxt);
		backButton = (ImageButton) root.findViewById(R.id.jalvedex_reg_backtologin);
		backButton.setOnClickListener(new RegisterBackClickListener(this));
		startButton = (ImageButton) root.findViewById(R.id.jalvedex_reg_strart);
		this.startButton.setOnClickListener(new RegisterSubmitClickListener(this));
		enableButtons();
	}
	
}
