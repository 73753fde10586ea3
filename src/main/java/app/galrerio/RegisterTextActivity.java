/*
 * Shows the registration terms in a scrollable text view with back, confirm and cancel controls,
 * each given its own listener holding this activity. onCreate sets the layout before initViews,
 * whose lookups depend on it. ScaleHelper's screen size is set before the two buttons are scaled.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.galrerio.helper.ScaleHelper;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RegisterTextActivity  extends Activity{
	private TextView agreeText;
	private Button cancelButton,checkedButton;
	private ImageView backImage;
	private void initViews(){
		agreeText=(TextView)findViewById(R.id.agreetext);
		// ScrollingMovementMethod lets the text view scroll its own content when the terms exceed
		// its height.
		agreeText.setMovementMethod(ScrollingMovementMethod.getInstance());
		cancelButton=(Button)findViewById(R.id.cancel);
		checkedButton=(Button)findViewById(R.id.checked);
		backImage=(ImageView)findViewById(R.id.text_myback);
		
		ScaleHelper.getInstance().setScreenSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
		ScaleHelper.getInstance().scaleText(cancelButton);
		ScaleHelper.getInstance().scaleText(checkedButton);
		
		backImage.setOnClickListener(new RegisterTextBackListener(this));
		checkedButton.setOnClickListener(new RegisterTextDoneListener(this));
		cancelButton.setOnClickListener(new RegisterTextCloseListener(this));		
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_text);
		initViews();
	}

}
