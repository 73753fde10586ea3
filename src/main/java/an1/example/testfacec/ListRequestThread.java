/*
 * Posts the given parameters to the given URL on a background thread when the activity reports a
 * network; a non-null reply goes to the activity's handler as message 1.
 */
package an1.example.testfacec;

import android.os.Message;

import java.util.List;

import an1.zt.totalset.HttpClient;

public class ListRequestThread extends Thread
{
	MyListBuildActivity activity;
	String url;
	List params;

	public ListRequestThread(MyListBuildActivity activity, String url, List params)
	{
		super();
		this.activity = activity;
		this.url = url;
		this.params = params;
	}

	@Override
	public void run()
	{
		if(activity.checkNetwork())
		{
			String answer;
			if((answer = HttpClient.getInstance().post(url, params)) != null)
				Message.obtain(activity.handler, 1, answer).sendToTarget();
		}
	}
}
