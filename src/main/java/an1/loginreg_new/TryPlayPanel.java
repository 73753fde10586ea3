/*
 * Manages the try-play account form. bindViews hooks the OK and title buttons, scales fonts on
 * five labels and buttons and three input fields, and rounds the form background. The OK listener
 * sends the validateAndJoin result to dispatchClick as event 10000, and the title button sends
 * 10001. Events reach the BaseView listener only if one is set.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;
import app.jalvedex.mainface.AccountManager;
import calvator.paymentStuff.totoleJob.facesizedeal;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class TryPlayPanel extends BaseView{

	public TryPlayPanel(Context context, View view) {
		super(context, view);
	}
	
	/**
	 * Shows a toast and returns null when the two password entries differ, and returns null when
	 * AccountManager.validateInput rejects the name and password. Otherwise, e.g. name "abc" with
	 * both passwords "pw", it returns "abc|pw|pw".
	 */
	String validateAndJoin(EditText username, EditText password, EditText retype){//检查密码是否输入

		String name = username.getText().toString();
		String word = password.getText().toString();
		String sre = retype.getText().toString();

		if (word == null || sre ==null || !word.equals(sre)) {
			Toast.makeText(getContext(), "密碼為空或兩次輸入的密碼不同", Toast.LENGTH_SHORT).show();
			
			return null;
		}
		if (!new AccountManager().validateInput(getContext(), name, word)) {
			return null;
		}
		
		return name + "|"+word +"|"+sre;

	}

	void dispatchClick(int id, String content, View source){
		if (getListener() != null) {
			getListener().onEvent(id, content, source);
		}
	}
	
	private void applyFont(TextView view){
		facesizedeal.getmykind().setTextSize(view);
	}

	private void bindButtons(View rootView){
		rootView.findViewById(R.id.lunqi_tryplay_surebut).setOnClickListener(new TryPlayOkClickListener(this));
		rootView.findViewById(R.id.an1_mytitlebut).setOnClickListener(new TryPlayTitleClickListener(this));
	}
	
	private void styleInputs(View rootView) {

		applyFont((TextView)rootView.findViewById(R.id.an1_checkservice_title));
		applyFont((TextView)rootView.findViewById(R.id.lunqi_tryplay_zhlable));
		applyFont((TextView)rootView.findViewById(R.id.lunqi_tryplay_mimalable));
		applyFont((TextView)rootView.findViewById(R.id.lunqi_tryplay_mima2lable));
		applyFont((TextView)rootView.findViewById(R.id.lunqi_tryplay_surebut));
		applyFont((EditText)rootView.findViewById(R.id.lunqi_tryplay_zhedit));
		applyFont((EditText)rootView.findViewById(R.id.lunqi_tryplay_mimaedit));
		applyFont((EditText)rootView.findViewById(R.id.lunqi_tryplay_mima2edit));
		
	}
	
	/**
	 * The layout's background must be a GradientDrawable. Its corners become 15 times getDtr, e.g.
	 * 22.5 px at a factor of 1.5.
	 */
	private void styleBackground(View rootView){
		View showBgView= rootView.findViewById(R.id.lunqi_tryplay_layoutbg);
		final GradientDrawable bgDrawable = (GradientDrawable)showBgView.getBackground();
		bgDrawable.setCornerRadius(15f * facesizedeal.getmykind().getDtr());
		showBgView.setBackgroundDrawable(bgDrawable);
	}
	
	public void initViews(){
		bindViews(getView());
	}
	
	public void bindViews(View rootView)
	{
		bindButtons(rootView);
		styleInputs(rootView);
		styleBackground(rootView);
	}
}
