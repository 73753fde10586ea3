/*
 * Checks an order's status on a background thread through AsyncTask and reports the outcome to
 * MainFaceActivity's handler. checkOrder brackets its work with loading messages 3 and 7 and posts
 * the first argument as the tid parameter. Each outcome is reported as message 1 carrying a
 * two-string title and text.
 */
package an1.example.testfacec;

import android.os.AsyncTask;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import an1.zt.totalset.HttpClient;
import an1.zt.totalset.NetworkChecker;

class OrderCheckTask extends AsyncTask
{
	final MainFaceActivity activity;

	OrderCheckTask(MainFaceActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Sends the title and text as a String[2] in message 1 with arg1 2, the form MainHandler hands
	 * to showError.
	 */
	private void postResult(int what, String s, String s1, boolean flag)
	{
		activity.handler.obtainMessage(1, 2, 0, new String[] {
			s, s1
		}).sendToTarget();
	}

	/**
	 * true posts message 3 to show loading, false posts message 7 to hide it.
	 */
	private void setLoading(boolean flag)
	{
		activity.handler.obtainMessage(flag ? 3 : 7).sendToTarget();
	}

	protected String checkOrder(String... s)
	{
		setLoading(true);
		List p = new LinkedList();
		p.add(new BasicNameValuePair("tid", s[0]));
		if(!(new NetworkChecker()).isNetworkAvailable(activity))
		{
			postResult(0, activity.getString(R.string.Error_002), activity.getResources().getString(R.string.Error_002_w), true);
		} else
		{
			String msg = "";
			String msgw = "";
			String sJSON;
			if((sJSON = HttpClient.getInstance().post("http://pay.portal.example/store/rockpay/mobile/mobile_checkorder.jsp", p)) != null)
			{
				try
				{
					JSONObject j = new JSONObject(sJSON);
					// A reply without a code field leaves both strings empty, which leads to the
					// in-three-minutes wording below.
					if(!j.isNull("code"))
					{
						// A missing msg field gets a fallback wording.
						if(j.isNull("msg"))
							msgw = activity.getString(R.string.Error_0011_w);
						else
							msgw = j.getString("msg");
						// code "3" is a confirmed order; any other code shows the server's message
						if(j.getString("code").equals("3"))
						{
							msg=activity.getString(R.string.Error_003);
							msgw=activity.getString(R.string.Error_003_w_ok);
						}
						else
						{
							msg = activity.getString(R.string.Error_003);
						}
					}
					else
					{
						msg = "";
						msgw = "";
					}
				}
				catch(JSONException e)
				{
					e.printStackTrace();
					// Clearing msgw on a parse error makes the in-three-minutes wording appear,
					// even if msg was already set.
					msgw = "";
				}
				// Both strings must be non-empty to be shown; e.g. code "5" with msg "x" posts
				// Error_003 and "x", while code "5" with an empty msg posts Error_003 and the
				// in-three-minutes wording.
				if( msg.length()>0&&msgw.length()>0)
					postResult(0, msg, msgw, true);
				else
					postResult(0, activity.getString(R.string.Error_003), activity.getString(R.string.Error_003_w_in3min), true);
			} else
			{
				postResult(0, activity.getString(R.string.Error_003), activity.getString(R.string.Error_003_w_in3min), true);
			}
		}
		setLoading(false);
		return null;
	}

	@Override
	protected Object doInBackground(Object... aobj)
	{
		// The cast succeeds only when execute received an actual String[], such as execute(new
		// String[]{tid}).
		return checkOrder((String[])aobj);
	}
}
