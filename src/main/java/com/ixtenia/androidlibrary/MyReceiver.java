package com.ixtenia.androidlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.fre.FREContext;

/**
 * Hands the "data" of SDKWrapper.sendBroadcastToAS to ActionScript as the code of a status event.
 */
public class MyReceiver extends BroadcastReceiver {

	private final FREContext fContext;

	public MyReceiver(FREContext fContext) {
		this.fContext = fContext;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String data = intent.getStringExtra("data");
		if (data != null) {
			fContext.dispatchStatusEventAsync(data, "status");
		}
	}
}
