/*
 * Builds the list adapter off the UI thread: it posts message 5 with VISIBLE as arg1, and when
 * buildAdapter returns an adapter it stores it and posts message 0.
 */
package an1.example.testfacec;

import android.view.View;

public class ListLoadThread extends Thread
{
	MyListBuildActivity activity;

	public ListLoadThread(MyListBuildActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.handler.obtainMessage(5, View.VISIBLE, 0).sendToTarget();
		PayListAdapter adapter = activity.buildAdapter();
		if(adapter != null)
		{
			activity.listAdapter = adapter;
			activity.handler.sendEmptyMessage(0);
		}
	}
}
