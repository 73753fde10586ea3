/*
 * Adapts the PayItem rows built from a list answer to the list view, one text row per item showing
 * the item's name. It also tracks the picked row so that getView tints it. selectItem records that
 * row and passes it with its PayItem to the activity's onItemSelected.
 */
package an1.example.testfacec;

import an1.uiface.use.PayItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The rows of MyListBuildActivity; the selected row is highlighted. */
class PayListAdapter extends BaseAdapter {
	final MyListBuildActivity activity;
	final List<PayItem> rows;
	/**
	 * -1 matches no position, so no row is tinted until selectItem runs.
	 */
	int selected = -1;

	PayListAdapter(MyListBuildActivity activity, List<PayItem> rows) {
		this.activity = activity;
		this.rows = rows;
	}

	public int getCount() {
		return rows.size();
	}

	public Object getItem(int position) {
		return rows.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			// A new row view is inflated only when the list offers no recycled one.
			view = LayoutInflater.from(activity).inflate(R.layout.an1_listshow_n, parent, false);
		}
		TextView text = (TextView) view.findViewById(R.id.an1_itemtxt2);
		text.setText(rows.get(position).name);
		// The background is set on every bind, transparent for unselected rows, because a recycled
		// view would otherwise keep the tint of the row it showed before.
		text.setBackgroundColor(position == selected ? 0xFFFFE082 : 0x00000000);
		return view;
	}

	/** Marks the row picked and hands it to the screen. */
	void selectItem(int position) {
		selected = position;
		activity.onItemSelected(position, rows.get(position));
	}
}
