package an1.example.testfacec;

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
		activity.handler.obtainMessage(5, 0, 0).sendToTarget();
		PayListAdapter adapter = activity.buildAdapter();
		if(adapter != null)
		{
			activity.listAdapter = adapter;
			activity.handler.sendEmptyMessage(0);
		}
	}
}
