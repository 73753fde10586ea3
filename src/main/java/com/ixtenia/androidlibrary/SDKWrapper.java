/*
 * Wraps the SDK for the AIR extension, built with the host activity. It opens the login, register
 * and pay screens by intent, sends broadcasts on the MyReceiver action, and shows alert dialogs.
 * Login and register use request code 110, which UDContext.onActivityResult handles. That handler
 * fills in mypassport and info, and udPay needs them, so a login must succeed before any payment
 * screen opens.
 */
package com.ixtenia.androidlibrary;

import an1.loginreg_new.payActivityForNet;
import app.galrerio.newViewMainLoginActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREObject;

import java.io.UnsupportedEncodingException;

public class SDKWrapper {

	private static final String TAG = "SDKWrapper";
	public Activity _activity;
	/**
	 * Set by UDContext after a successful login result, and sent as the pay screen's gameid.
	 */
	public String mypassport = null;
	/**
	 * Holds the timestamp and MD5 string built by UDContext, and is sent to the pay screen as
	 * ssionid.
	 */
	public String info = null;

	// 渠道号
	public String siteCode = "NZSG";
	private String gameCode = "NZSG";
	/**
	 * udPay appends the server number from the fourth argument, so 3 gives "nzsg3".
	 */
	private String _serverCode = "nzsg";

	/**
	 * Mixed into the MD5 session value that UDContext computes.
	 */
	public String privateKey = "YOUR_PRIVATE_KEY";

	public SDKWrapper(Activity activity) {
		_activity = activity;
	}


    /**
     * 用户登录
     */
    public void udLogin() {
        Bundle optionInfo = new Bundle();
        optionInfo.putString("siteCode",siteCode);
        optionInfo.putString("gameCode", gameCode);
        // Only optiontype tells login apart from udRegrister's otherwise identical intent.
        optionInfo.putString("optiontype", "login");
        optionInfo.putString("thepackagename", _activity.getPackageName());
        Intent intent = new Intent(_activity, newViewMainLoginActivity.class);
        intent.putExtras(optionInfo);

        _activity.startActivityForResult(intent, 110);
    }

	/**
	 * 用户注册
	 */
	public void udRegrister() {
		Bundle optionInfo = new Bundle();
		optionInfo.putString("siteCode",siteCode);
		optionInfo.putString("gameCode", gameCode);
		optionInfo.putString("optiontype", "regirst");
		optionInfo.putString("thepackagename", _activity.getPackageName());
		Intent intent = new Intent(_activity, newViewMainLoginActivity.class);
		intent.putExtras(optionInfo);

		_activity.startActivityForResult(intent, 110);
	}

	public void fbLogin(String accessToken, String key) {
		try {
			Intent intent = new Intent("com.ixtenia.androidlibrary.MyReceiver");
			// The token is encoded with Authcode under the given key. If encoding throws
			// UnsupportedEncodingException, nothing is broadcast.
			intent.putExtra("data", Authcode.encode(accessToken, key));
			_activity.sendBroadcast(intent);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	public void udPay(FREObject[] args) {
		try {
			// The arguments come in this order: product id, extra info, level and server number.
			// Any read failure, including an argument that is too short or of the wrong type, is
			// rethrown below as IllegalArgumentException.
			int productID = args[0].getAsInt();
			String moreInfo = args[1].getAsString();
			int level = args[2].getAsInt();
			String serverCode = _serverCode + args[3].getAsInt();
			
			// With no passport yet, or a blank one, the method logs and returns without opening
			// the pay screen.
			if(mypassport == null || mypassport.trim().length() == 0){
				Log.e(TAG, "缺少必要参数");
				return ;
			}
			
			Bundle logInfo = new Bundle();
			logInfo.putInt("state", 0);
			logInfo.putString("gameid", mypassport);
			logInfo.putString("itemCode", productID + "");
			logInfo.putString("siteCode", siteCode);
			logInfo.putString("gameCode", gameCode);
			logInfo.putString("serverCode", serverCode);
			logInfo.putString("packageName", _activity.getPackageName());

			logInfo.putString("ssionid", info);
			logInfo.putString("moreinfo", moreInfo);
			logInfo.putInt("glevel", level);
			Intent _payIntent = new Intent(_activity, payActivityForNet.class);
			_payIntent.putExtras(logInfo);

			// UDContext.onActivityResult acts only on request 110, so the result from this request
			// is not parsed there.
			_activity.startActivityForResult(_payIntent, 111);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}

	}

	public void udShowAlert(String title, String content, final int flag,
			String btnSure, String btnCancel) {
		Dialog alert = new AlertDialog.Builder(_activity)
				.setTitle(title)
				.setMessage(content)
				.setPositiveButton(btnSure, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialogInterface, int i) {
					}
				})
				.setNegativeButton(btnCancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The positive button only closes the dialog. Cancel logs the flag
								// unless it is 1.
								if (1 != flag) {
									Log.e(TAG, "Alert取消 flag:" + flag);
								}

							}
						}).create();

		alert.show();

	}
	
	public void sendBroadcastToAS(String broadMsg) {
		// Uses the same action that InitFunction's receiver filters on, with the payload under
		// "data".
		Intent intent = new Intent("com.ixtenia.androidlibrary.MyReceiver");  
        intent.putExtra("data", broadMsg);  
        _activity.sendBroadcast(intent);
	}
}
