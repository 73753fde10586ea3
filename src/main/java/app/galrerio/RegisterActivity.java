/*
 * Registration screen that binds the user name, both password fields, the e-mail field and the
 * agreement box. It scales their text through ScaleHelper and attaches listeners for closing,
 * submitting and opening the terms text. validateRegisterInput turns form values into a numeric
 * code and errorMessage maps that code to a fixed string, so both must keep the same numbering.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.galrerio.helper.LoginHelper;
import an1.galrerio.helper.ScaleHelper;
import an1.zt.totalset.InputValidator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class RegisterActivity extends Activity {
	CheckBox infoCheckBox;
	String tempId="mytempid";

	EditText usernameField, passwordField,password2Field,emailField;
	private TextView registerTitle;
	private Button registerButton;
	private ImageView settingsImage;
	//加载时显示的view
	View loadingView=null;

	/**判斷註冊字段是否有效
	 * @param username
	 * @param pwd
	 * @param pwd2
	 * @return 0:正確；1:密碼或帳號為空；2：兩次密碼不同；3：帳號不是email或手機號；
	 * 5：密碼不符合
	 */
	final int validateRegisterInput(String username, String pwd,String pwd2) {
		// Checks run in the order empty, mismatch, password format, length, account format, so the
		// first failure wins. For example, "ab" with passwords "abc123" and "abc124" returns 2,
		// not 3. Code 4 is never returned here.
		if (username == null||pwd ==null||pwd2==null
				|| username.length()<=0 || pwd.length()<=0|| pwd2.length()<=0) {
			return 1;
		}
		if(!pwd.equals(pwd2)){
			return 2;
		}
		if(!InputValidator.isValidPassword(pwd)){
			return 5;
		}
		// User names must be 3 to 32 characters before the phone-number or account format is
		// tested.
		if(username.length()>32||username.length()<3){
			return 3;
		}
		if (InputValidator.isPhoneNumber(username)||InputValidator.isValidAccount(username)) {
			return 0;
		} else {
			return 3;//帳號不符合規定
		}
	}
	  final  String errorMessage(int code){
		  // Codes not matched below, including 0, keep this initial string.
		  String s="\u5e33\u865f\u53ea\u80fd\u662f\u624b\u6a5f\u865f\u78bc\u6216\u90f5\u7bb1\u865f";
		  switch(code){
		  case 1:
			  s="\u8cec\u865f\u6216\u5bc6\u78bc\u70ba\u7a7a";
			  break;
		  case 2:
			  s="\u5169\u6b21\u8f38\u5165\u7684\u5bc6\u78bc\u4e0d\u540c";
			  break;
		  case 3:
			  s="\u5e33\u865f\u53ea\u80fd\u662f3-32\u4f4d\u6578\u5b57\u6216\u5b57\u6bcd\uff08\u5340\u5206\u5927\u5c0f\u5beb\uff09\u958b\u982d+\u6578\u5b57\u5b57\u6bcd\u7684\u90f5\u7bb1\uff0c\n\u62163-32\u4f4d\u6578\u5b57\u7d44\u6210\u7684\u624b\u6a5f\u865f";
			  break;
		  case 4:
			  s="\u586b\u5165\u7684\u4fdd\u5bc6\u90f5\u7bb1\u4e0d\u662f\u90f5\u7bb1\u683c\u5f0f";
			  break;
		  case 5:
			  s="\u8acb\u8f38\u51656-20\u4f4d\u6578\u5b57\u6216\u5b57\u6bcd\u7d44\u5408\u7684\u5bc6\u78bc";
			  break;
		  }
		  return s;
	  }
	private void bindViews() { 
		infoCheckBox=(CheckBox)findViewById(R.id.info_checked);
		registerTitle = (TextView) findViewById(R.id.register_text);
		usernameField = (EditText) findViewById(R.id.info_username);
		passwordField = (EditText) findViewById(R.id.info_password);
		password2Field= (EditText) findViewById(R.id.info_password2);
		emailField= (EditText) findViewById(R.id.info_email);
		registerButton = (Button) findViewById(R.id.info_register);
		settingsImage = (ImageView) findViewById(R.id.info_myset);

		ScaleHelper.getInstance().scaleText(infoCheckBox);
		ScaleHelper.getInstance().scaleText(registerTitle);
		ScaleHelper.getInstance().scaleText(usernameField);
		ScaleHelper.getInstance().scaleText(passwordField);
		ScaleHelper.getInstance().scaleText(password2Field);
		ScaleHelper.getInstance().scaleText(emailField);
		ScaleHelper.getInstance().scaleText(registerButton);
		ScaleHelper.getInstance().scaleText((TextView) findViewById(R.id.reg_titlevalue));
		
		loadingView = findViewById(R.id.lunqi_loadView_new);
		LoginHelper.attachClickHandler(loadingView);
		settingsImage.setOnClickListener(new RegisterCloseListener(this));
		registerButton.setOnClickListener(new RegisterSubmitListener(this));
		registerTitle.setOnClickListener(new OpenRegisterTextListener(this));
	}
	private void initViews(){
		bindViews();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById in bindViews reads
		// from it.
		setContentView(R.layout.lunqi_registerroot_newview);
		initViews();

	}
}
