/*
 * Runs the main screen's setup off the UI thread: message 3 first, then prepareData and loadData,
 * then message 0.
 */
package an1.example.testfacec;

class MainFaceInitThread extends Thread
{
	final MainFaceActivity activity;

	MainFaceInitThread(MainFaceActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.handler.sendEmptyMessage(3);
		activity.prepareData();
		activity.loadData();
		activity.handler.sendEmptyMessage(0);
	}
}
