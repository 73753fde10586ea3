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
		activity.listAdapter = activity.buildAdapter();
		if(activity.listAdapter != null)
			activity.handler.sendEmptyMessage(0);
	}
}
