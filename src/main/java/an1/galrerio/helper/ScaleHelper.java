/*
 * Scales text sizes from a 480x800 design to the screen size given to setScreenSize. All state is
 * static, so every caller shares the last size set.
 */
package an1.galrerio.helper;

import android.util.TypedValue;
import android.widget.TextView;

public class ScaleHelper {
	
	private static float designWidth = 480;
	private static float designHeight = 800;
	
	private static float designRatio = designHeight / designWidth;
	private static float screenWidth = designWidth;
	private static float screenHeight = designHeight;
	private static float baseWidth = designWidth;
	
	private static float scale = 1.0f;
	
	private static ScaleHelper mScaleHelper = null;
	
	private ScaleHelper(){
		
	}
	
	public static ScaleHelper getInstance(){
		if(mScaleHelper == null){
			mScaleHelper = new ScaleHelper();
		}
		
		return mScaleHelper;
	}
	
	public float scaleSize(float size){
		// Scale is capped at 1.2 and then multiplied by 1.2 again: with scale 0.9, 20px becomes 20
		// × 0.9 × 1.2 = 21.6px.
		return size * (scale >= 1.2f ? 1.2f : scale) * 1.2f;
	}
	
	public void setScreenSize(float width, float height){
		screenWidth = width;
		screenHeight = height;
		float ratio = screenWidth / screenHeight;
		// For 720x1280, 0.5625 is below 800/480, so scale = 720/800 = 0.9.
		if(ratio > designRatio){
			scale = screenHeight / designWidth;
		} else {
			scale = screenWidth / designHeight;
		}
	}
	
	public void scaleText(TextView textView){
		if(textView != null){
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleSize(textView.getTextSize()));
		}
	}
}
