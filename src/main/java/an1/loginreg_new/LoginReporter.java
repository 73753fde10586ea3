/*
 * Reports a finished login or registration on a background thread: start stores the context, JSON
 * payload and event type, and run calls processPending. That method takes passport and pnCode from
 * the payload, sends analytics events through appsflyer_control and posts account, type, device
 * details and package name to a tracking endpoint. The state lives in fields set by start, and the
 * callers shown create a new instance for each report.
 */
package an1.loginreg_new;

import an1.example.testfacec.R;
import an1.part.appsflyer.appsflyer_control;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.DebugLogger;
import an1.zt.totalset.HttpClient;
import an1.zt.totalset.HttpPost;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginReporter implements Runnable {

	protected String loginType = "Login";
	private Context context = null;

	public static String loginBaseType = "Login_base";
	public static String fbType = "Login_fb";
	public static  String newType = "Login_new";
	public static String gplusType = "Login_GPlus";
	public static String registerBaseType = "Register_base";
	
	public static String loginBaseBandType = "Login_base_band";
	public static String fbBandType = "Login_fb_band";
	public static String newBandType = "Login_new_band";
	public static String gplusBandType = "Login_GPlus_band";
	public static String registerBaseBandType = "Register_base_band";
	
	/**
	 * Shared by all instances; processPending raises it while a report runs, lowers it after, and
	 * refuses to run while it is above 2.
	 */
	private static int callCount = 0;
	
	protected static String emptyValue = "";
	
	protected String pendingData;
	
	/**
	 * Joins device id, software version, line number and operator with pipes, empty for null; a
	 * ready SIM gives "id|ver|num|op", and if getDeviceId throws SecurityException the result is
	 * just "|op".
	 */
	public String getPhoneInfo(Context context) {
		
		String result = "";
		
		TelephonyManager telMgr = (TelephonyManager)
		context.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			result += orDefault(telMgr.getDeviceId());
			result += "|" + orDefault(telMgr.getDeviceSoftwareVersion());
			result += "|" + orDefault(telMgr.getLine1Number());
		} catch (SecurityException e) {
			// Android 10 and later refuse the device id and number to ordinary apps; the report
			// goes out with what was read.
			DebugLogger.getInstance().log("getPhoneData", e.toString());
		}
		// 運營商名稱
		int simState = telMgr.getSimState();
		switch (simState) {
			case TelephonyManager.SIM_STATE_READY:
				result += "|" + orDefault(telMgr.getSimOperatorName());
				break;
			default:
				result += "|" + orDefault(null);
				break;
			}
		return result;
	}
	
	/**
	 * Sends "registration" for registerBaseType or "login" otherwise, then an event named after
	 * the type; a null type sends only errorType.
	 */
	private void sendEvent(Context context, String content, String type) {
		
		appsflyer_control af = new appsflyer_control();
		if (type != null) {
			if (type.equals(registerBaseType) ) {
				af.sentEvent(context, "registration", content);
				
			}else {
				
				af.sentEvent(context, "login", content);
			}
			af.sentEvent(context, type, content);
		} else {
			af.sentEvent(context, errorType, "");
		}
		

	}
	
	private String orDefault(String content) {
		return (content == null ? emptyValue : content);

	}
	
	private static String errorType = "EOORO_DEAL";
	
	private static String emptyPlaceholder = "";
	
	private void trace(String msg) {
	}
	
	
	public void processPending() {
		// Runs only with a payload and at most two reports in progress; the counter drops again
		// after the work.
		if (callCount <= 2 && pendingData != null) {
			callCount++;
			
			DebugLogger.getInstance().log("getPhoneData", "次數 = "+callCount);
			trace("getPhoneData");
			//送出事件
			String[] arr = parseAccount(pendingData);
			if(arr != null && arr.length >= 2) {
					//取得手機資訊
					String phoneInfo = getPhoneInfo(context);
					// Joins pnCode, the app's string resource, the type and passport with
					// underscores: {"p1","s9"} with Login_fb gives "s9_<resource>_Login_fb_p1".
					String tempdata = arr[1] + "_" + context.getString(R.string.an1_appsflyertype) + "_"  + loginType + "_" + arr[0];
					sendEvent(context, tempdata, loginType);
					//發送到服務器
					postAdvEvent(arr[0], arr[1], loginType,phoneInfo);
			}
			
			callCount--;
		} else {
			DebugLogger.getInstance().log("getPhoneData", "超出次數 = "+callCount);
		}
		pendingData = null;
	}
	
	/**
	 * Fields are set before thread.start because the new thread reads them.
	 */
	public void start(Context context, String msg, String type) {
		this.context = context;
		pendingData = msg;
		loginType = type;
		Thread thread = new Thread(this);
		thread.start();
	}
	
	public void postAdvEvent(String passport, String siteCode, String type, String phoneInfo) {
		List <NameValuePair> nvps = new LinkedList <NameValuePair>();
	    nvps.add(new BasicNameValuePair("passport", passport));
	    nvps.add(new BasicNameValuePair("sitCode", siteCode));
	    nvps.add(new BasicNameValuePair("gameCode", AppConfig.gameCode));
	    nvps.add(new BasicNameValuePair("type", type));
	    nvps.add(new BasicNameValuePair("info", phoneInfo));
	    nvps.add(new BasicNameValuePair("packname", context.getPackageName()));
	    
	    HttpPost.send("https://tracking.example/adv/adv_mobile.jsp", nvps);
	    
	    HttpClient.getInstance().post("https://tracking.example/adv/adv_mobile.jsp", nvps);
	}
	
	/**
	 * Returns {passport, pnCode} only when both keys hold values; bad JSON or a missing key
	 * returns null, so nothing is reported.
	 */
	public String[] parseAccount(String content) {
		String[] arr = null;
		try {
			JSONObject json = new JSONObject(content);
			if(!json.isNull("passport") && !json.isNull("pnCode")) {
				arr = new String[2];
				arr[0] = json.getString("passport");
				arr[1] = json.getString("pnCode");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return arr;
	}
	 

	@Override
	public void run() {
        processPending();
	}

}
