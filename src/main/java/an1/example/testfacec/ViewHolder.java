package an1.example.testfacec;

import android.widget.ImageView;

/**
 * Caches one row's image view for PaymentAdapter's getView, with a checked flag that starts false.
 */
public class ViewHolder
{
	public boolean checked;
	public ImageView imageView;
	final PaymentAdapter adapter;

	public ViewHolder(PaymentAdapter adapter)
	{
		super();
		this.adapter = adapter;
		checked = false;
	}
}
