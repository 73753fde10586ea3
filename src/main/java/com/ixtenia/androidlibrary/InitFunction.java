package com.ixtenia.androidlibrary;

import android.content.IntentFilter;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class InitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext fContext, FREObject[] args) {
		FREObject result = null;
		try {
			MyReceiver intentReceiver = new MyReceiver(fContext);
			IntentFilter intentFilter = new IntentFilter("com.ixtenia.androidlibrary.MyReceiver");
		    
		    fContext.getActivity().registerReceiver(intentReceiver, intentFilter);

			ResHandle.setResourctID(fContext, "GET_RESOURCES_ID");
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
