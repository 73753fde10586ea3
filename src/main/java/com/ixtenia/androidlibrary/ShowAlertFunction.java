/*
 * Native function that ActionScript calls to show an alert: it reads a title, a message, an int
 * flag and two button labels from args 0 to 4, passes them to the SDK controller when one is set,
 * and returns 1.
 */
package com.ixtenia.androidlibrary;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ShowAlertFunction implements FREFunction {

	@Override
	public FREObject call(FREContext fContext, FREObject[] args) {
		FREObject result = null;
		
		try {
			// Fewer than five arguments, a null one or a wrong type throws here and is caught
			// below, so the call returns null and no alert is shown.
			String title = args[0].getAsString();
			String content = args[1].getAsString();
			int flag = args[2].getAsInt();
			String btnSure = args[3].getAsString();
			String btnCancel = args[4].getAsString();
			
			// With no controller the alert is skipped, but 1 is still returned.
			if(UDContext.sdkCtrl != null){
				UDContext.sdkCtrl.udShowAlert(title, content, flag, btnSure, btnCancel);
			}
			result = FREObject.newObject(1);

		} catch (Exception e) {
			e.printStackTrace();
			return result;
		}
		
		return result;
	}
}
