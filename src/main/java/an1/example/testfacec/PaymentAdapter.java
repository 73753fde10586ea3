/*
 * Backs an adapter view of payment methods from a HashMap whose keys are NetworkChecker.keyPrefix
 * plus the position and whose values are ItemInfo. getView inflates a row once, sizes its
 * background and image through the activity, and keeps the image in a ViewHolder. Each bind sets
 * the image to the item's drawable and tags it with its key, so ItemClickListener can post that
 * item as message 2.
 */
package an1.example.testfacec;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

import an1.zt.totalset.NetworkChecker;

class PaymentAdapter extends BaseAdapter
{
	final MainFaceActivity activity;

	public PaymentAdapter(MainFaceActivity activity, Context context, Handler handler, HashMap map)
	{
		this.activity = activity;
		backgrounds = (new int[] {
			R.drawable.bg_bg01, R.drawable.bg_bg01, R.drawable.bg_google
		});
		this.context = context;
		this.handler = handler;
		items = map;
	}

	public int getCount()
	{
		// The count is the map size, so keys must run from position 0 to size minus 1 without
		// gaps, or getView fails on a missing entry.
		return items.size();
	}

	public Object getItem(int i)
	{
		return null;
	}

	public long getItemId(int i)
	{
		return 0L;
	}

	public View getView(int i, View view, ViewGroup viewgroup)
	{
		ViewHolder viewholder;
		// Sizing and the click listener are set only when a row is first inflated; recycled rows
		// keep them and are only rebound below.
		if(view == null)
		{
			viewholder = new ViewHolder(this);
			view = LayoutInflater.from(context).inflate(R.layout.an1_listshowtable_n, null);
			activity.setAndSetSrcImage(view.findViewById(R.id.an1_mainact_itemimgs_out), activity.itemBgSize[0], activity.itemBgSize[1]);
			activity.setAndSetSrcImage(view.findViewById(R.id.an1_imgs), activity.itemImageSize[0], activity.itemImageSize[1]);
			viewholder.imageView = (ImageView)view.findViewById(R.id.an1_imgs);
			viewholder.imageView.setOnClickListener(new ItemClickListener(this));
			view.setTag(viewholder);
		} else
		{
			viewholder = (ViewHolder)view.getTag();
		}
		// e.g. position 3 binds the ItemInfo stored under keyPrefix followed by "3".
		viewholder.imageView.setImageResource(((ItemInfo)items.get(NetworkChecker.keyPrefix + i)).drawableRes);
		// the tag is the item key that the click listener looks up
		viewholder.imageView.setTag(NetworkChecker.keyPrefix + i);
		((TextView)view.findViewById(R.id.an1_itemtxt2)).setText(((ItemInfo)items.get(viewholder.imageView.getTag())).code);

		return view;
	}

	Context context;
	Handler handler;
	HashMap items;
	int backgrounds[];
}
