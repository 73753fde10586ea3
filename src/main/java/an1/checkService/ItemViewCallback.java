package an1.checkService;

import android.os.Message;
import android.view.View;

/**
 * What a grid adapter asks its screen for: the view of an item and the item's data.
 */
public interface ItemViewCallback {
	View createItemView(View convertView, Message item);

	Object getItemData(int position);
}
