/*
 * Handles a tap on a list row by marking that position selected in the activity's adapter, then
 * redrawing the list so the selection shows.
 */
package an1.example.testfacec;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener
	implements AdapterView.OnItemClickListener
{
	final MyListBuildActivity activity;

	ListItemClickListener(MyListBuildActivity activity)
	{
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView adapterview, View view,  int position, long id)
	{
		activity.listAdapter.selectItem(position);
		activity.listAdapter.notifyDataSetChanged();
	}
}
