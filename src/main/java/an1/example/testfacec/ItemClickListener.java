/*
 * Turns a tap on an item image into message 2 on the adapter's handler, carrying the ItemInfo
 * stored under the view's tag key.
 */
package an1.example.testfacec;

import android.view.View;

class ItemClickListener
	implements android.view.View.OnClickListener
{
	final PaymentAdapter adapter;

	ItemClickListener(PaymentAdapter paymentadapter)
	{
		adapter = paymentadapter;
	}

	public void onClick(View view)
	{
		adapter.handler.obtainMessage(2, adapter.items.get(view.getTag())).sendToTarget();
	}
}
