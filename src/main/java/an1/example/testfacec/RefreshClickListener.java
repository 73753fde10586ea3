package an1.example.testfacec;

import android.view.View;

/**
 * Calls the list activity's refresh on each click of the view it is attached to.
 */
class RefreshClickListener implements android.view.View.OnClickListener
{
	final MyListBuildActivity activity;
	
	RefreshClickListener(MyListBuildActivity activity) {
		this.activity = activity;
	
	}

	public void onClick(View view)
	{
		activity.refresh();
	}
}
