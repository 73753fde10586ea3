package an1.payfor_MOL_test;

import an1.checkService.ItemViewCallback;
import an1.example.testfacec.R;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A grid over an ItemViewCallback: it makes each item's view from a Message holding the position
 * (arg1) and the item's data (obj, {text, tag prefix}), then sets the text and the click tag
 * "prefix|position".
 */
class PayItemAdapter extends BaseAdapter {
    final ItemViewCallback callback;
    final int count;

    PayItemAdapter(ItemViewCallback callback, int count) {
        this.callback = callback;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public Object getItem(int position) {
        return callback.getItemData(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Message msg = Message.obtain();
        msg.arg1 = position;
        msg.obj = callback.getItemData(position);
        View view = callback.createItemView(convertView, msg);
        String[] data = (String[]) msg.obj;
        TextView text = (TextView) view.findViewById(R.id.an1_checkservice_itemtext);
        text.setText(data[0]);
        text.setTag(data[1] + "|" + position);
        return view;
    }
}
