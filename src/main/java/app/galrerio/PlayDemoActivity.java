/*
 * Shows the play demo screen. onCreate sets the layout first, then initViews finds the hint text
 * and back image, sets ScaleHelper's screen size before scaling the hint text, and makes the back
 * image close the screen through FinishClickListener.
 */
package app.galrerio;

import an1.example.testfacec.R;
import an1.galrerio.helper.ScaleHelper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

public class PlayDemoActivity extends Activity{
	private ImageView backImage;
	private TextView hintBand;
	
	private void initViews(){
		hintBand=(TextView)findViewById(R.id.hintband);
		backImage=(ImageView)findViewById(R.id.demo_myback);
		
		ScaleHelper.getInstance().setScreenSize(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight());
		ScaleHelper.getInstance().scaleText(hintBand);
		
		backImage.setOnClickListener(new FinishClickListener(this));
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playdemo);
		initViews();
	}	
}
