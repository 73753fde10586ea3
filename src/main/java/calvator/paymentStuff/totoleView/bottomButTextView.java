/*
 * Each constructor scales the view's text by the shared facesizedeal factor and then builds a
 * two-layer rounded background from drawables looked up by name. Both corners and the bottom inset
 * use that same factor. It is read from the singleton, so putin should run before these views are
 * created, or the factor stays 1.
 */
package calvator.paymentStuff.totoleView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import calvator.paymentStuff.totoleJob.facesizedeal;
import calvator.paymentStuff.totoleJob.getIdStuff;

/**
 * 定义新的文本控件，使其能够适配当前驱动,并且能够实现需求的矩形框架
 *
 */
public class bottomButTextView  extends TextView{


	public bottomButTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The pixel size from the layout is multiplied by dtr with no cap, so 20px becomes 30px at
		// dtr 1.5.
		facesizedeal.getmykind().setTextSizeFree(this);
		//把arry 背景设置到当前的view上面
		buildBackGoundByLayout_Arry();// 使用layer设置功效

	}
	
	
	public bottomButTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		facesizedeal.getmykind().setTextSizeFree(this);
		//把arry 背景设置到当前的view上面
		buildBackGoundByLayout_Arry();// 使用layer设置功效
	}
	
	public bottomButTextView(Context context){
		super(context);
		facesizedeal.getmykind().setTextSizeFree(this);
			//把arry 背景设置到当前的view上面
		buildBackGoundByLayout_Arry();// 使用layer设置功效
	}
	
	
	
	






	
	/**
	 * 获取当前控件的状态背景
	 */
	private void buildBackGound(){
		

		StateListDrawable stateListDrawable=(StateListDrawable)getBackground();
		
			

		
		
	}
	
	
	private void buildBackGoundByLayout_Arry(){
		
	/**
	 * 这里设置 layout 的方式，使得该view 控件的 背景 为  最基础的 矩形背景 再基于此通过层次方式布局设置 该控件真正的背景 即 3d 效果的 background效果
	 */
		Drawable darry_under=getContext().getResources().getDrawable(new getIdStuff().getDrawableIdByName(getContext(),"lzpayment_mainroot_home_textbuttonback")); //获得相对basedrawable 的 下部分
		// Both drawables are cast to GradientDrawable below, so each named resource must be a
		// shape drawable.
		Drawable darry_topr=getContext().getResources().getDrawable(new getIdStuff().getDrawableIdByName(getContext(),"lzpayment_mainroot_home_textbuttonback_top")); //获得相对basedrawable 的 上部分background
		
		
		//设置角度
		float rd=8*facesizedeal.getmykind().getDtr();
		
		((GradientDrawable)darry_topr).setCornerRadius(rd) ;//设置角度
		((GradientDrawable)darry_under).setCornerRadius(rd); //设置角度
		
		
		LayerDrawable workLayer=new LayerDrawable(new Drawable[] {darry_under,darry_topr});
		// Layer 1 is the top drawable. A bottom inset of 3*dtr (4px at 1.5) leaves a strip of the
		// lower layer showing.
		workLayer.setLayerInset(1, 0, 0, 0, (int)(3*facesizedeal.getmykind().getDtr())); //设置具体数值允许超出的范围
	
		
		// This runs after super, so it replaces any background set in XML.
		setBackgroundDrawable(workLayer);
		
	}
	
	
	
	

}
