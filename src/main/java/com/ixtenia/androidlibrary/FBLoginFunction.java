/*
 * Reads an access token and a key from the AIR call and passes them to the shared SDKWrapper, if
 * Init created it. Returns 1, or null after logging any exception.
 */
package com.ixtenia.androidlibrary;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class FBLoginFunction implements FREFunction {

	@Override
	public FREObject call(FREContext fContext, FREObject[] args) {
		FREObject result = null;
		
		try {
			String accessToken = args[0].getAsString();
			String key = args[1].getAsString();
			
			if(UDContext.sdkCtrl != null){
				UDContext.sdkCtrl.fbLogin(accessToken, key);
			}
			result = FREObject.newObject(1);

		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		
		return result;
	}
}
