/*
 * Posts payChannel and gameCode to the list URL and turns the JSON answer into the payment
 * screen's state: parallel id, name and price arrays, the title, unit and currency, and an adapter
 * sized to the list. Everything shown to the user goes back through owner.handler. Message 104
 * with arg1 1 opens the run and with arg1 0 closes it, 100 carries a text to show, and 103 is sent
 * only after a successful parse and computeLayout.
 */
package an1.payfor_MOL_test;

import an1.example.testfacec.MyListBuildActivity;
import an1.example.testfacec.R;
import an1.loginreg_new.MsgTaskView;
import an1.zt.totalset.AppConfig;
import an1.zt.totalset.HttpClient;
import an1.zt.totalset.NetworkChecker;
import calvator.paymentStuff.totoleJob.facesizedeal;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the items of the screen's payChannel (the list the list screens show), fills the grid's
 * arrays and adapter, sizes the grid (message 102) and binds the clicks (103).
 */
class PayInitTask extends MsgTaskView {
    final PayForAct_MOL_PW owner;

    PayInitTask(PayForAct_MOL_PW activity, Context context, View view) {
        super(context, view);
        owner = activity;
    }

    @Override
    public void runTask(Handler handler) {
        // The closing 104 at the end is reached on every path that returns normally, including a
        // caught JSONException.
        owner.handler.obtainMessage(104, 1, 0).sendToTarget();
        List<BasicNameValuePair> p = new ArrayList<BasicNameValuePair>();
        p.add(new BasicNameValuePair("payChannel", owner.payChannel));
        p.add(new BasicNameValuePair("gameCode", AppConfig.gameCode));
        String answer;
        if (!new NetworkChecker().isNetworkAvailable(getContext())) {
            owner.handler.obtainMessage(100, getContext().getString(R.string.Error_002_w)).sendToTarget();
        } else if ((answer = HttpClient.getInstance().post(MyListBuildActivity.LIST_URL, p)) == null) {
            owner.handler.obtainMessage(100, getContext().getString(R.string.Error_005_w)).sendToTarget();
        } else {
            try {
                JSONObject j = new JSONObject(answer);
                // Only code "003" carries a list; any other code shows the server's msg and leaves
                // the screen's fields as they were.
                if (!j.getString("code").equals("003")) {
                    owner.handler.obtainMessage(100, j.getString("msg")).sendToTarget();
                } else {
                    JSONArray list = j.getJSONArray("list");
                    // Index i of the three arrays comes from list entry i; an empty list gives
                    // zero-length arrays and an adapter with count 0.
                    owner.itemIds = new String[list.length()];
                    owner.itemNames = new String[list.length()];
                    owner.itemPrices = new String[list.length()];
                    for (int i = 0; i < list.length(); i++) {
                        owner.itemIds[i] = list.getJSONObject(i).getString("payCode");
                        owner.itemNames[i] = list.getJSONObject(i).getString("name");
                        owner.itemPrices[i] = list.getJSONObject(i).getString("price");
                    }
                    owner.title = j.getString("title");
                    owner.itemPrefix = j.getString("unit");
                    owner.itemSuffix = " " + j.getString("currency");
                    owner.adapter = new PayItemAdapter(owner, list.length());
                    facesizedeal.getmykind().putin(owner);
                    owner.computeLayout();
                    owner.handler.obtainMessage(103).sendToTarget();
                }
            } catch (JSONException e) {
                // A missing key only logs: no 100 is sent, and fields assigned before the failing
                // key keep their new values.
                e.printStackTrace();
            }
        }
        owner.handler.obtainMessage(104, 0, 0).sendToTarget();
    }
}
