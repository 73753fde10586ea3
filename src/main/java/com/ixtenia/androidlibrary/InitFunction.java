package com.ixtenia.androidlibrary;

import android.app.Activity;
import android.content.IntentFilter;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class InitFunction implements FREFunction {

	/** The receiver of the last Init and its activity; the next Init or the context's dispose unregisters it. */
	private static MyReceiver intentReceiver = null;
	private static Activity receiverActivity = null;

	static void unregisterReceiver() {
		if (intentReceiver != null) {
			try {
				receiverActivity.unregisterReceiver(intentReceiver);
			} catch (IllegalArgumentException e) {
				// the activity was destroyed, and the platform dropped its receivers with it
			}
			intentReceiver = null;
		}
	}

	@Override
	public FREObject call(FREContext fContext, FREObject[] args) {
		FREObject result = null;
		try {
			unregisterReceiver();
			intentReceiver = new MyReceiver(fContext);
			receiverActivity = fContext.getActivity();
			IntentFilter intentFilter = new IntentFilter("com.ixtenia.androidlibrary.MyReceiver");
		    
		    fContext.getActivity().registerReceiver(intentReceiver, intentFilter);

			ResHandle.setResourceID(fContext, "GET_RESOURCES_ID");
			if(UDContext.sdkCtrl == null){
				UDContext.sdkCtrl = new SDKWrapper(fContext.getActivity());
			}
			result = FREObject.newObject(1);
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
			return result;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return result;
		}
		return result;
	}



	
}
