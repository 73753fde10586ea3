package calvator.paymentStuff.totoleJob;

import android.app.Activity;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * ///////////////////////		支持一些自适应配套的操作的类
 * 支持对各个控件或者其他图片信息进行适配
 */
public class facesizedeal {

	private static float weightbase=480;
	private static float heightbase=800;
	
	private static float dtrbase=weightbase/heightbase;
	
	private static float weight=480;
	private static float height=800;
	
	//基准宽度
	private static float baseval=480;
	
	private static float dtr=1.0f;
	
	
	/////在单例情况下使用
	private static facesizedeal mykind=null;
	
	
	
	
	private float heightNums=-1;
	
	
	
	private facesizedeal(){
		
	}
	
	
	public void putin(Activity target) {
		
		float weight=target.getWindowManager().getDefaultDisplay().getWidth();
		float height=target.getWindowManager().getDefaultDisplay().getHeight();
		
		
		putin(weight, height);
		
	}

	
	
	/**
	 * @describe 将传入的数据用作基准操作
	 * @param weight
	 * @param height
	 */
	public void putin(float weight,float height){
		
		// These are static fields, so every caller shares the last measured screen.
		this.weight=weight;
		this.height=height;
		
		if ((this.weight>this.height)) { //横向处理
			weightbase=800;
			heightbase=480;
		}
		else{
			weightbase=480;
			heightbase=800;
		}
		dtrbase=weightbase/heightbase;
		
		
		// The side that limits the fit is scaled against its base. Example: 720x1280 gives 0.5625,
		// under 0.6, so dtr = 720/480 = 1.5. In landscape, 1280x720 gives 1.78, over 800/480, so
		// dtr = 720/480 = 1.5, and 1024x768 gives 1.33, so dtr = 1024/800 = 1.28.
		if ((weight/height)>dtrbase) {  //高度处理
			dtr=this.height/this.heightbase;
		}
		else{//宽度处理
			dtr=this.weight/this.weightbase;
		}
		
	
	}
	
	
	
	/**
	 * @describe 输入必须是以 , 分开的字符串
	 * @param val
	 * @return
	 */
	public int[] getval(String val)
	{
		val=val.trim();
		
		String[] valarry=val.split(",");
		
		int[] resultval=new int[valarry.length];
		
		for(int i=0;i<valarry.length;i++){
			
			// Items are not trimmed one by one, so "10, 20" throws NumberFormatException. With dtr
			// 1.5, "10,21" gives 15,31 (truncated).
			resultval[i]=(int)(dtr*Integer.valueOf(valarry[i]).intValue());
			
		}
		
		//xest yest weight height
		return resultval;
		
	}
	
	
	
	
	
	/**
	 * type  0 对应 telingview(信息提示标志)  1  对应  telupchar(主要加号文字3)
	 */
	
	
	public static facesizedeal getmykind(){
		// Created on first call and kept; putin must run before sizes mean anything, since dtr
		// starts at 1.0.
		if (mykind==null) {
			mykind=new facesizedeal();
		}
		
		return mykind;
	}
	
	
	
	
	public int gettextsize(int type)
	{
		// An unknown type returns 0.
		int typetextSize=0;
		
		
	//根据使用的类型进行相应的操作和设置
	switch (type) {
	case 0:
			if (weight>1280) {
				typetextSize=12;
			}
			else if (weight>800) {
				typetextSize=10;
			}
			else if (weight>320) {
				typetextSize=8;
			}
			else {
				typetextSize=6;
			}
		break;
		
	case 1:
	
			if (weight>1280) {
				typetextSize=18;
			}
			else if (weight>800) {
				typetextSize=16;
			}
			else if (weight>320) {
				typetextSize=14;
			}
			else {
				typetextSize=12;
			}
			
	
	default:
		break;
	}//switch (type)
	
	return typetextSize;
		
	}



		public int txtsize(int toval){

			return (int)Math.floor(dtr*toval);

		}
	
	
	
	
	
		/**
		 * 对于浮点类型的数据进行适配
		 * @param toval
		 * @return
		 */

		public float txtsizefloat(float toval){

			//判断当前的屏幕的大小(是否为pad),如果是，最大仅仅变大为原来的1.2被,
			
			float becht=dtr;
			
			// The scale is capped at 1.2 for large screens: with dtr 1.5, 12 becomes 14.4.
			if (dtr>=1.2f) {
				becht=1.2f;
			}
			
			

			return becht*toval;

		}
		
		
	 
	 /**
	  * 使用的时候必须注意。该函数内部的比例大小必须注意是5 : 3 ;  如果有更的需求，请参考具体的函数使用
	  * @param weightval
	  * @return    //总长度--->宽
	  */
	 public int[]  facebyweight(int weightval){
		 
		//这里主要是尽量确保长度是符合需求的。再通过比例确定其他几个值
		 
		int d1xlenths=(int)Math.floor(dtr*weightval);
		
		// The length is rounded down to a multiple of 5 so the 3/5 part is exact. Example: dtr 1.5
		// and 103 give 154, then 150 and 90.
		int vaddr=d1xlenths%5;
		d1xlenths=d1xlenths-vaddr;
		int d1x=(d1xlenths/5)*3;


		
		return new int[]{d1xlenths,d1x};
		 
	 }
	 
	 
	 /**
	  * @describe 适配textview
	  * @param view
	  */
	 public void setTextSize(TextView view){
		 float defaulttext=1; //先统一采用最小值
		 
		 //获得当前的textview的控件paints
		 defaulttext=view.getTextSize();
		 
		 //适配相应的字体大小
		defaulttext=txtsizefloat(defaulttext); 
		
		//适配当前的字体
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaulttext);
		 
	 }


		/**
		 * @describe 适配textview  适配字体和大小   
		 * @param view
		 */
		public <T extends TextView>   void setTextSizeFree(T view){
			float defaulttext=1; //先统一采用最小值

			//获得当前的textview的控件paints
			defaulttext=view.getTextSize();

			//适配相应的字体大小
			defaulttext=defaulttext*dtr;

			//适配当前的字体
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaulttext);




		}



	/**
	 * @describe 将字体大小直接设置为传入的值
	 * @param view
	 */
	public <T extends TextView>   void setTextSizeFreeByLimit(T view,float hight){
		float defaulttext=1; //先统一采用最小值

		//获得当前的textview的控件paints
		defaulttext=view.getTextSize();

		//适配相应的字体大小
		defaulttext=defaulttext*dtr;

		// The caller's value, in pixels, replaces the scaled size.
		defaulttext=hight;

		//适配当前的字体
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaulttext);




	}


	 
	 /**
	  * @param weightval
	  * @param v1x
	  * @param v1y
	  * @return
	  */
	 public int[]  facebyweight(int weightval,int v1x,int v1y){
		 
			//这里主要是尽量确保长度是符合需求的。再通过比例确定其他几个值
			 
			int d1xlenths=(int)Math.floor(dtr*weightval);
			
			// A v1x of 0 throws ArithmeticException.
			int vaddr=d1xlenths%v1x;
			d1xlenths=d1xlenths-vaddr;
			int d1x=(d1xlenths/v1x)*v1y;


			
			return new int[]{d1xlenths,d1x};
			 
		 
		 
		
	 }
	 
	 
	 
	 public float getDtr(){
		 return dtr;
	 } 
	 
	 
	 public float getWeight(){
		 return weight;
	 }
	 
	 /**   以下针对viewpaper进行过适配    例如 move 效果
	  * 1:输入view指，返回这小一般的  view 大小
	  * @param page
	  * @return
	  */
	 public int getViewPagerSize(int page){
		 return (int)(weight/page*page);
	 }
	 
	 //返回一页
	 public int getViewPagerItemSize(int page,float wsize){
		 return (int)(weight/page*wsize);
	 }
	 
	 //返回当页区域
	 public int getViewPagerSingleItemSize(int page){
		 return (int)(weight/page);
	 }




	/**
	 * The first result for 800 or 801 is cached and returned on every later call, whatever the
	 * arguments. Other keys return 10 and cache nothing.
	 */
	public float getNumsTextViewSize(int heightviewvalue,int max){

		//这里针对 一定数量的数字的显示进行适配，确保不会超出页面启示 这里不允许重复操作(也就是连续使用无法获取新的值)

		if (heightNums==-1) {
			float defaulttext;

			switch (heightviewvalue) {
			case 800:
				heightNums=(float)127*dtr;
				defaulttext=heightNums*0.5f;

				// The half-height font must fit max digits across the width. With dtr 1.5, 95.25
				// times 10 exceeds 720, so the font becomes 72 and the height 144.
				if (max*defaulttext>weight) {
					defaulttext=(weight/max);
					heightNums=(float)2*defaulttext;
				}

				break;
			case 801:
				heightNums=(float)120*dtr;
				defaulttext=heightNums*0.5f;

				if (max*defaulttext>(float)410*dtr) {
					defaulttext=((float)410*dtr/max);
					heightNums=(float)2*defaulttext;

				}
				break;
			default:
				break;
			}
		}
		 
		if (heightNums==-1) {
			return 10;
		}
		 
		 
		return heightNums;		
	}


}
