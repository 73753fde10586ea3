/*
 * Native function that ActionScript calls to start the SDK login: it calls udLogin when UDContext
 * holds an SDK controller, then returns the number 1.
 */
package com.ixtenia.androidlibrary;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class LoginFunction implements FREFunction {

	@Override
	public FREObject call(FREContext fContext, FREObject[] args) {
		FREObject result = null;
		
		try {
			
			// Without a controller nothing is called, yet 1 is still returned.
			if(UDContext.sdkCtrl != null){
				UDContext.sdkCtrl.udLogin();
			}
			result = FREObject.newObject(1);

		} catch (Exception e) {
			// Any exception leaves result null, so ActionScript gets null instead of 1.
			e.printStackTrace();
			return result;
		}
		
		return result;
	}
}
