/*
 * Fetches the store notice for the configured game code on a background thread. No network, or no
 * reply, posts message 1 with a pair of error string ids; a reply whose code is "003" has its cont
 * field URL-decoded and, when not blank, posted as message 4 with arg1 1.
 */
package an1.example.testfacec;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import an1.zt.totalset.AppConfig;
import an1.zt.totalset.HttpClient;
import an1.zt.totalset.NetworkChecker;

class NoticeFetchThread extends Thread
{
	final MainFaceActivity activity;

	NoticeFetchThread(MainFaceActivity mainfaceactivity)
	{
		super();
		activity = mainfaceactivity;
	}

	@Override
	public void run() 
	{
		String sJSON;
		List<BasicNameValuePair> p;
		// The error string id and its longer wording, sent together as message 1's object.
		int err[] = new int[2];

		p = new ArrayList<BasicNameValuePair>();
		p.add(new BasicNameValuePair("gameCode", AppConfig.gameCode));
		if(!new NetworkChecker().isNetworkAvailable(activity))
		{
			err[0] = R.string.Error_002;
			err[1] = R.string.Error_002_w;
			activity.handler.obtainMessage(1, 0, 0, err).sendToTarget();
			return;
		}
		if( (sJSON = HttpClient.getInstance().post("http://appsmobile.portal.example/store/mobile/dict/mobile_store_notice.jsp", p)) == null)
		{
			err[0] = R.string.Error_005;
			err[1] = R.string.Error_005_w;
			activity.handler.obtainMessage(1, 0, 0, err).sendToTarget();
			return;
		}
		try {
			JSONObject j = new JSONObject(sJSON);
			// getString throws JSONException when code or cont is absent; that is caught below and
			// only logged, so no notice is shown.
			if(j.getString("code").equals("003"))
			{
				String sCont = URLDecoder.decode(j.getString("cont"), "UTF-8");
				if(sCont!=null&&!TextUtils.isEmpty(sCont.trim()))
				{
					activity.handler.obtainMessage(4, 1, 0, sCont).sendToTarget();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
